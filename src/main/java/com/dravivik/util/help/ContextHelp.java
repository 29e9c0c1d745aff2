/*
 * Describes a serializable help entry: a help key plus an indexed list of context name and type
 * pairs.
 */
package com.dravivik.util.help;

import java.io.Externalizable;

public interface ContextHelp extends Externalizable {

    public int getContextCount();

    public String getContextName(int index);

    public String getContextType(int index);

    public String getHelpKey();
}
