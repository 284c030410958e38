// Stand-in for FlycoDialog (com.flyco.dialog), not served by Maven Central: called when an option of an action-sheet dialog is picked.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
