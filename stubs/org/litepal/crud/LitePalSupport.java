/** Stand-in for LitePal (not served): base of the model classes; save() inserts one row. */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        return LitePal.insert(this);
    }
}
