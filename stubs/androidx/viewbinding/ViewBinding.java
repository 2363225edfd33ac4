// Stand-in for androidx.viewbinding (no registry serves it here): the interface the generated
// databinding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
