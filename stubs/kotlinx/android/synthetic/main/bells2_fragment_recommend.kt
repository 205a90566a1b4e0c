// Stand-in for the kotlin-android-extensions view properties (a Gradle-only compiler plugin):
// the views of bells2_fragment_recommend, looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.bells2_fragment_recommend

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.stx.xhb.androidx.XBanner
import com.zaltavia.module_bells.R

/**
 * Each access looks the view up again, while the plugin keeps a per-fragment cache of found views.
 */
val Fragment.banner: XBanner get() = requireView().findViewById(R.id.banner)
val Fragment.recycler_recommend: RecyclerView get() = requireView().findViewById(R.id.recycler_recommend)
val Fragment.recycler_rank: RecyclerView get() = requireView().findViewById(R.id.recycler_rank)
val Fragment.recycler_selected: RecyclerView get() = requireView().findViewById(R.id.recycler_selected)
