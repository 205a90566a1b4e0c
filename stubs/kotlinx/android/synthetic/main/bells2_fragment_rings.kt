// Stand-in for the kotlin-android-extensions view properties (a Gradle-only compiler plugin):
// the views of bells2_fragment_rings, looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.bells2_fragment_rings

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.module_bells.R

/**
 * Each access looks the view up again, without the plugin's view cache.
 */
val Fragment.recycler_list: RecyclerView get() = requireView().findViewById(R.id.recycler_list)
