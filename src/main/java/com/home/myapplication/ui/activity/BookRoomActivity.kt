/*
 * Shows a paged list of books beside a side drawer of filter groups. The first load asks the
 * presenter for drawer groups and the first page together, and both arrive in setBookRoomAll.
 * Later pages and filtered queries go through getBookRoomBody, and each result is appended in
 * setBookRoomBody. The filter state is held in mPage, mChannel, mSortid, mFinish and mLengthType,
 * and the save button rebuilds it from the drawer adapter's selections. initView creates the
 * adapters and presenter before wiring the listeners, so the listeners rely on those fields being
 * set.
 */
package com.home.myapplication.ui.activity

import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.home.myapplication.R
import com.home.myapplication.app.App
import com.home.myapplication.base.BaseActivtiy
import com.home.myapplication.mode.bean.BookRoomBean
import com.home.myapplication.mode.bean.BookRoomContract
import com.home.myapplication.mode.bean.BookRoomDrawerBean
import com.home.myapplication.mode.callback.HttpResponse
import com.home.myapplication.mode.presenter.BookRoomPresenter
import com.home.myapplication.ui.adapter.BookRoomAdapter
import com.home.myapplication.ui.adapter.BookRoomDrawerAdapter
import com.home.myapplication.ui.dialog.LoadingDialog
import com.home.myapplication.utils.SystemUtil
import kotlinx.android.synthetic.main.activity_book_room.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class BookRoomActivity : BaseActivtiy<BookRoomPresenter>(), BookRoomContract.View {


    /**
     * Sets up the title bar with back, filter and search entries, then shows the loading state
     * over refreshLayout until setBookRoomAll calls showSuccess, showEmpty or showError.
     */
    override fun initLoadBefore() {
        title_txt.text = getString(R.string.room_tv_title)
        val dravableLeft = resources.getDrawable(R.mipmap.titlebar_back)
        SystemUtil.setTextViewLeftDrawable(title_back, dravableLeft)
        title_back.text = getString(R.string.title_back)
        title_back.setTextSize(16f)
        SystemUtil.setTextViewTopDrawable(title_sign, R.mipmap.bookroom_filter)
        title_sign.text = "筛选"
        SystemUtil.setTextViewTopDrawable(title_time, R.mipmap.title_search)
        title_time.text = "搜索"
        showLoading(refreshLayout)
    }

    /**
     * Collects every page of books received since the last reset or save, and the list adapter is
     * handed this same list after each append.
     */
    private var mBodyAllList: ArrayList<BookRoomBean.BooksBean> = ArrayList()
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var bookRoomAdapter: BookRoomAdapter
    private lateinit var bookRoomDrawerAdapter: BookRoomDrawerAdapter


    private fun initListener() {
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerClosed(drawerView: View) {
                onDrawerClose()
            }

            override fun onDrawerOpened(drawerView: View) {
                drawerLayout.isClickable = true
                onDrawerOpen()
            }
        })
        title_back.setOnClickListener { finish() }
        // The filter entry opens the drawer directly.
        title_sign.setOnClickListener { onDrawerOpen() }
        title_time.setOnClickListener { startActivity<SearchActivity>() }
        // Clears all filters, the page counter, both lists and the drawer selections, and
        // re-enables load-more. It then requests the combined first load again, whose books are
        // appended by setBookRoomAll.
        tv_reset.setOnClickListener {
            mPage = 1
            mChannel = ""
            mSortid = ""
            mFinish = ""
            mLengthType = ""
            mBodyAllList.clear()
            bookRoomAdapter.notifyDataSetChanged()
            refreshLayout.setNoMoreData(false)
            bookRoomDrawerAdapter.map.clear()
            bookRoomDrawerAdapter.notifyDataSetChanged()
            mPresenter?.getBookRoomAll("")
            loadingDialog.show()
            onDrawerClose()
        }
        tv_save.setOnClickListener {
            mPage = 1
            mBodyAllList.clear()
            bookRoomAdapter.notifyDataSetChanged()
            refreshLayout.setNoMoreData(false)
            // The drawer adapter's map links a group index in data to the chosen option index
            // within that group, and each group's title picks which filter field receives that
            // option's id. A group with no selection leaves its field at its previous value. For
            // example, map {0→2} with data[0] matching the first title sets mChannel to
            // data[0].list[2].id.
            for (key in bookRoomDrawerAdapter.map.keys) {
                val value = bookRoomDrawerAdapter.map[key]
                val title = bookRoomDrawerAdapter.data[key].title
                if (title == "频道" && value != null) {
                    mChannel = bookRoomDrawerAdapter.data[key].list[value].id
                }
                if (title == "分类" && value != null) {
                    mSortid = bookRoomDrawerAdapter.data[key].list[value].id
                }
                if (title == "状态" && value != null) {
                    mFinish = bookRoomDrawerAdapter.data[key].list[value].id
                }
                if (title == "篇幅" && value != null) {
                    mLengthType = bookRoomDrawerAdapter.data[key].list[value].id
                }
            }
            // Shows the loading dialog before the request, and onComplete dismisses it.
            onSubscribe()
            mPresenter?.getBookRoomBody(mPage.toString(), mChannel, mFinish, mSortid, mLengthType)
            onDrawerClose()
        }
        // Advances the page and requests it with the current filters, and the result is appended
        // by setBookRoomBody.
        refreshLayout.setOnLoadMoreListener { refreshLayout ->
            mPage += 1
            mPresenter?.getBookRoomBody(mPage.toString(), mChannel, mFinish, mSortid, mLengthType)
        }
    }

    /**
     * Pages start at 1, and both reset and save set the page back to 1.
     */
    private var mPage = 1
    private var mChannel: String = ""
    private var mFinish: String = ""
    private var mSortid: String = ""
    private var mLengthType: String = ""
    override fun initView() {
        loadingDialog = LoadingDialog(this)
        EventBus.getDefault().register(this)
        // Seven colors are resolved here and passed to the list adapter.
        val colors = intArrayOf(ContextCompat.getColor(App.mContext, R.color.book_room_1), ContextCompat.getColor(App.mContext, R.color.book_room_2), ContextCompat.getColor(App.mContext, R.color.book_room_3), ContextCompat.getColor(App.mContext, R.color.book_room_4), ContextCompat.getColor(App.mContext, R.color.book_room_5), ContextCompat.getColor(App.mContext, R.color.book_room_6), ContextCompat.getColor(App.mContext, R.color.book_room_7))
        mPresenter = BookRoomPresenter()
        bookRoomDrawerAdapter = BookRoomDrawerAdapter(null)
        recyclerView.layoutManager = LinearLayoutManager(App.mContext)
        recyclerView.adapter = bookRoomDrawerAdapter
        bookRoomAdapter = BookRoomAdapter(colors, null)
        recyclerViewContent.layoutManager = LinearLayoutManager(App.mContext)
        recyclerViewContent.adapter = bookRoomAdapter
        // A tap opens the details screen using the book_id at the tapped adapter position.
        bookRoomAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position -> startDetailsActivity(bookRoomAdapter.data[position].book_id) }
        initListener()
    }


    override fun initData() {
        // mChannel is still empty at this point, so the first load runs unfiltered.
        mPresenter?.getBookRoomAll(mChannel)
    }

    /**
     * Receives string arrays posted on EventBus, delivered on the main thread. Only an array whose
     * first element equals the compared tag reloads the drawer groups, passing the second element,
     * so such arrays need at least two entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(str: Array<String>) {
        if (str[0] == "书库筛选") {
            mPresenter?.getBookRoomDrawer(str[1])
        }
    }

    override fun setBookRoomAll(mALlList: MutableList<Any>?) {
        // Element 0 must be the drawer response and element 1 the books response, otherwise these
        // unchecked casts fail. A code of 1 is treated as success.
        val bookRoomDorwerBean = mALlList?.get(0) as HttpResponse<List<BookRoomDrawerBean>>
        val bookRoomBody = mALlList?.get(1) as HttpResponse<BookRoomBean>
        if (bookRoomDorwerBean.code == 1 && bookRoomDorwerBean.data.isNotEmpty()) {
            bookRoomDrawerAdapter.setNewData(bookRoomDorwerBean.data)
        }
        if (bookRoomBody.code == 1 && bookRoomBody.data.books.isNotEmpty()) {
            showSuccess()
            var bodyBean = bookRoomBody.data.books
            // Sets nine on indices 9, 18, 27 and so on, skipping index 0. The index restarts for
            // each response, so every page of ten or more books is marked at its own offsets.
            for (i in 0 until bodyBean.size) {
                if (i != 0 && i % 9 == 0) {
                    bodyBean.get(i).nine = true
                }
            }
            mBodyAllList.addAll(bodyBean)
            bookRoomAdapter.setNewData(mBodyAllList)
        } else if (bookRoomBody.code == 1 && bookRoomBody.data.books.isEmpty()) {
            // When a successful response has no books, the list shows success if earlier items
            // remain and the empty state otherwise.
            if (bookRoomAdapter.data.size > 0) {
                showSuccess()
            } else {
                showEmpty()
            }
        } else {
            showError()
        }
    }
    /**
     * Clears the adapter's data and places the empty layout in the parent of the content list.
     */
    override fun setBookRoomBodyFal(msg: String?) {
        bookRoomAdapter.setNewData(null)
        bookRoomAdapter.setEmptyView(R.layout.loading_empty, recyclerViewContent.parent as ViewGroup)
    }

    override fun setBookRoomBody(bookRoomBody: BookRoomBean?) {
        // A null response or a null or empty book list is treated as the end of data. If items are
        // already shown, load-more is closed with no more data; if not, the empty view appears.
        if (bookRoomBody?.books?.size != null && bookRoomBody.books.size > 0) {
            var bodyBean = bookRoomBody.books
            if (!bodyBean.isEmpty()) {
                for (i in 0 until bodyBean.size) {
                    if (i != 0 && i % 9 == 0) {
                        bodyBean.get(i).nine = true
                    }
                }
                mBodyAllList.addAll(bodyBean)
                bookRoomAdapter.setNewData(mBodyAllList)
            }
        } else {
            if (bookRoomAdapter.data.size > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                setBookRoomBodyFal("")
            }
        }
    }

    private fun onDrawerOpen() {
        drawerLayout.openDrawer(ll_drawerLayout)
    }

    private fun onDrawerClose() {
        drawerLayout.closeDrawer(ll_drawerLayout)
    }

    override fun setBookRoomDrawer(bookRoomDrawer: MutableList<BookRoomDrawerBean>?) {
        bookRoomDrawerAdapter.setNewData(bookRoomDrawer)
    }

    /**
     * Pairs with onComplete around each presenter request.
     */
    override fun onSubscribe() {
        loadingDialog.show()
    }

    override fun onComplete() {
        loadingDialog.dismiss()
        // Stops the load-more spinner after every request, whether or not it returned books.
        refreshLayout?.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscription registered in initView so events stop reaching this destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_book_room
    }
}
