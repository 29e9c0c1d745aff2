package com.dravivik.util.swing;

import com.dravivik.util.RuntimeContext;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AbstractDocument;

/**
 * A simple web browser: an address field above an HTML page. Every
 * navigation, typed in or by hyperlink, goes through {@link #setURL(String)},
 * which fires the bound property "url".
 */
public class SimpleWebBrowser extends JPanel {

	/** Version UID */
	private static final long serialVersionUID = -2318830612412367151L;

	/**
	 * Logger instance
	 */
	private static final Logger logger =
		Logger.getLogger(SimpleWebBrowser.class.getName());

	/**
	 * Address field.
	 */
	private JTextField addressField = new JTextField();

	/**
	 * Page view.
	 */
	private JEditorPane pagePane = new JEditorPane();

	/**
	 * Address as set, never null.
	 */
	private String url = "";

	/**
	 * Runtime context, may be null.
	 */
	private RuntimeContext runtimeContext;

	/**
	 * Construct a new browser showing a blank page.
	 */
	public SimpleWebBrowser() {
		super(new BorderLayout());

		pagePane.setContentType("text/html");
		pagePane.setEditable(false);

		// navigation.

		addressField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setURL(addressField.getText());
			}
		});
		pagePane.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
					setURL(e.getURL() == null ? e.getDescription() : e.getURL().toString());
			}
		});

		add(addressField, BorderLayout.NORTH);
		add(new JScrollPane(pagePane), BorderLayout.CENTER);
	}

	/**
	 * Get address as set. Empty if none.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Set runtime context. Relative addresses resolve against its base URL.
	 */
	public void setRuntimeContext(RuntimeContext newRuntimeContext) {
		runtimeContext = newRuntimeContext;
	}

	/**
	 * Set address, fire "url" and show the page. An empty address, or a page
	 * that cannot be opened, shows a blank page.
	 */
	public void setURL(String newUrl) {
		String oldValue = url;
		url = (newUrl == null) ? "" : newUrl;
		addressField.setText(url);
		firePropertyChange("url", oldValue, url);

		// show. A blank page is a new document: it has no page URL, so the same address
		// loads again later.

		try {
			if (url.length() > 0) {
				URL base = (runtimeContext == null) ? null : runtimeContext.getBaseURL();
				// The stream is opened now, so a page that cannot be opened throws here; the page
				// is then read in the background.
				((AbstractDocument) pagePane.getDocument()).setAsynchronousLoadPriority(-1);
				pagePane.setPage(new URL(base, url));
				return;
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
		}
		pagePane.setDocument(pagePane.getEditorKit().createDefaultDocument());
	}

}
