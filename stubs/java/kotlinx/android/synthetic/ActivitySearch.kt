/* Stand-in for kotlin-android-extensions' synthetic view accessors of layout activity_search
 * (the plugin cannot run on Kotlin 2.x): each property looks its view up by id. */
@file:JvmName("ActivitySearchViews")

package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.home.myapplication.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.tv_cancel: View get() = findViewById<View>(R.id.tv_cancel)!!
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Activity.et_search: EditText get() = findViewById<EditText>(R.id.et_search)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.recyclerViewList: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerViewList)!!
val Activity.ll_search_history: ViewGroup get() = findViewById<ViewGroup>(R.id.ll_search_history)!!
val Activity.tv_search_all: View get() = findViewById<View>(R.id.tv_search_all)!!
val Activity.tv_search_title: TextView get() = findViewById<TextView>(R.id.tv_search_title)!!
