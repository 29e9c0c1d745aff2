import com.dravivik.util.RuntimeContext;
import com.dravivik.util.help.ContextHelp;
import com.dravivik.util.help.ContextHelpIndex;
import com.dravivik.util.help.ContextHelpManager;
import com.dravivik.util.help.ContextHelpPane;
import com.dravivik.util.help.DefaultContextHelp;
import com.dravivik.util.help.DefaultHelpIndex;
import com.dravivik.util.help.DefaultHelpManager;
import com.dravivik.util.help.HelpNode;
import com.dravivik.util.help.icons.Resources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The library's example: "What's this?" help over a small form, shown in
 * the help window. Run from the repository root, after the build:
 * <pre>
 * java -cp target/classes examples/ContextHelpExample.java
 * </pre>
 * Click "What's this?", then the name field or the Save button.
 */
@SuppressWarnings("deprecation")
public class ContextHelpExample {

	public static void main(String[] args) throws Exception {
		final JFrame frame = new JFrame("What's this?");
		JPanel form = new JPanel();
		JTextField name = new JTextField(12);
		name.setName("name");
		JButton save = new JButton("Save");
		save.setName("save");
		JButton whatsThis = new JButton("What's this?",
				new ImageIcon(ContextHelpExample.class.getResource(Resources.HELP_GIF)));
		form.add(new JLabel("Name:"));
		form.add(name);
		form.add(save);
		form.add(whatsThis);

		// A topic for each named component. The topics keep relative addresses, resolved
		// against the pages beside this file.

		final DefaultHelpIndex helpIndex = new DefaultHelpIndex();
		final ContextHelpIndex contextIndex = new ContextHelpIndex();
		addHelp(helpIndex, contextIndex, name, "Name field", "name.html");
		addHelp(helpIndex, contextIndex, save, "Save button", "save.html");
		final DefaultHelpManager help = new DefaultHelpManager();
		help.setRuntimeContext(new RuntimeContext(new File("examples/help/").toURI().toURL()));
		help.setHelpIndex(helpIndex);

		// "What's this?" lays the pane over the frame. The component picked is looked up by
		// its name; one with no help, or a cancel, leaves the help window as it is.

		ContextHelpManager manager = new ContextHelpManager();
		final ContextHelpPane pane = new ContextHelpPane();
		pane.setManager(manager);
		manager.addContextHelpPane(pane);
		manager.setContextComponentObserver(new Observer() {
			public void update(Observable o, Object picked) {
				if (picked == null)
					return;
				Vector found = new Vector();
				contextIndex.getContextHelpsByName(((Component) picked).getName(), found);
				if (!found.isEmpty())
					help.setSelectedHelp(helpIndex.getHelpNode(((ContextHelp) found.get(0)).getHelpKey()));
			}
		});
		whatsThis.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pane.showContextHelp(frame.getLayeredPane());
			}
		});

		frame.getContentPane().add(form, BorderLayout.NORTH);
		frame.getContentPane().add(help, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(600, 400);
		frame.setVisible(true);
	}

	/**
	 * Add a topic under the root of the help index, and the component's
	 * context with the topic's key to the context help index.
	 */
	static void addHelp(DefaultHelpIndex helpIndex, ContextHelpIndex contextIndex,
			Component component, String topic, String url) {
		HelpNode node = helpIndex.createHelpNode(topic, url);
		helpIndex.getRoot().addChild(node.getKey());
		helpIndex.addHelpNode(node);
		DefaultContextHelp context = new DefaultContextHelp(component);
		context.setHelpKey(node.getKey());
		contextIndex.addContextHelp(context);
	}

}
