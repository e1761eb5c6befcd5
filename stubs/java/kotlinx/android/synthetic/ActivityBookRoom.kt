/* Stand-in for kotlin-android-extensions' synthetic view accessors of layout activity_book_room
 * (the plugin cannot run on Kotlin 2.x): each property looks its view up by id. */
@file:JvmName("ActivityBookRoomViews")

package kotlinx.android.synthetic.main.activity_book_room

import android.app.Activity
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.home.myapplication.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Unlike the plugin's accessors, which cache views and give null for a missing id, each getter
 * here calls findViewById anew and throws.
 */
val Activity.title_txt: TextView get() = findViewById<TextView>(R.id.title_txt)!!
val Activity.title_back: TextView get() = findViewById<TextView>(R.id.title_back)!!
val Activity.title_sign: TextView get() = findViewById<TextView>(R.id.title_sign)!!
val Activity.title_time: TextView get() = findViewById<TextView>(R.id.title_time)!!
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Activity.drawerLayout: DrawerLayout get() = findViewById<DrawerLayout>(R.id.drawerLayout)!!
val Activity.ll_drawerLayout: View get() = findViewById<View>(R.id.ll_drawerLayout)!!
val Activity.tv_reset: View get() = findViewById<View>(R.id.tv_reset)!!
val Activity.tv_save: View get() = findViewById<View>(R.id.tv_save)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.recyclerViewContent: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerViewContent)!!
