/*
 * Runs a search screen that shows saved search history and a popular-ranking grid, then a paged
 * result list. A query from the keyboard, a history row or a ranking item goes through
 * initSearchData, which resets paging, moves the keyword to the front of history and asks the
 * presenter for page 1. The presenter answers through setSearchBody, setSerarchBodyFul and
 * setSearchHot, while onSubscribe and onComplete open and close the loading dialog. mPage and
 * mKeyword are shared with the load-more listener. isBackFinish makes the first back press return
 * from results to history, and only a later one closes the screen and saves history.
 */
package com.home.myapplication.ui.activity

import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.home.myapplication.R
import com.home.myapplication.base.BaseActivtiy
import com.home.myapplication.mode.bean.RankingBean
import com.home.myapplication.mode.bean.SearchBean
import com.home.myapplication.mode.contract.SearchContract
import com.home.myapplication.mode.presenter.SearchPresenter
import com.home.myapplication.ui.adapter.SearchAdapter
import com.home.myapplication.ui.adapter.SearchHotAdapter
import com.home.myapplication.ui.dialog.LoadingDialog
import com.home.myapplication.utils.SpanStringUtil
import com.home.myapplication.utils.SystemUtil
import kotlinx.android.synthetic.main.activity_search.*

/**
 * 功能：搜索
 */
class SearchActivity : BaseActivtiy<SearchPresenter>(),SearchContract.View {
    private lateinit var searchAdapter: SearchAdapter//搜索结果列表适配器
    private lateinit var searchHotAdapter: SearchHotAdapter//大家搜索列表适配器
    // Starts at 1, is reset to 1 by initSearchData and goes up by one on each load-more.
    private var mPage = 1//分页
    private var mHistroyList = ArrayList<String>()//历史搜索
    // Scratch copy that initSearchData uses to drop earlier copies of the new keyword before it
    // re-adds it at the front.
    private var mHistroyDelList = ArrayList<String>()//历史搜索
    private var mBodyAllList = ArrayList<SearchBean.ResultBean>()//搜索出来的结果集
    private var mKeyword = ""//当前搜索的关键字
    // Set to false while results are shown, so back restores the history view instead of
    // finishing.
    private var isBackFinish = true//点击返回的时候是否关闭页面,默认是关闭


    override fun initLoadBefore() {
        // Cancel goes through onBackPressed, so it follows the same two-step back behaviour.
        tv_cancel.setOnClickListener { onBackPressed() }
        //刷新加载更多
        refreshLayout.setOnLoadMoreListener {
            // Load-more asks for the next page of the query last searched. setSearchBody
            // appends those results to the ones already shown.
            mPage++
            isBackFinish = false
            mPresenter?.getSearchBody(mKeyword, mPage)
        }
    }



    override fun initView() {

        loadingDialog = LoadingDialog(this)

        // All requests go through mPresenter with ?., so nothing is sent while it is null.
        mPresenter = SearchPresenter()
        //获取历史记录
        SPUtils.getInstance().getStringSet("searchHistory", null)?.forEach {
            // The saved value is a string set with no guaranteed order, so the restored order may
            // differ from the saved one.
            mHistroyList.add(it)
        }
        //初始化历史搜索
        initHistory()

        //大家搜索列表
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        // Starts empty; setSearchHot fills it once the popular list arrives.
        searchHotAdapter = SearchHotAdapter(null)
        recyclerView.adapter = searchHotAdapter

        //加载列表
        recyclerViewList.layoutManager = LinearLayoutManager(this)
        searchAdapter = SearchAdapter(null)
        recyclerViewList.adapter = searchAdapter
        //搜索详情点击事件
        searchAdapter.setOnItemClickListener { adapter, _, position ->
            val bean: SearchBean.ResultBean = adapter.data[position] as SearchBean.ResultBean
            startDetailsActivity(bean.book_id)
        }
        //精品推荐点击事件
        searchHotAdapter.setOnItemClickListener { adapter, _, position ->
            //点击搜索
            var text = et_search
            // The tapped title becomes the query, with the cursor at its end, and is then searched
            // like typed text.
            val bean: RankingBean.RankListBean = adapter.data[position] as RankingBean.RankListBean
            text.setText(bean.title)
            text.setSelection(text.text.toString().length)

            initSearchData()
        }

        et_search.setOnEditorActionListener { _, i, _ ->
            //键盘点击搜索事件
            return@setOnEditorActionListener when (i) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    initSearchData()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * 调取搜索数据
     */
    private fun initSearchData() {
        val text = et_search.text.toString()
        // Blank or whitespace-only input only shows a toast; paging, views and history stay
        // unchanged.
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtils.showShort("请输入搜索内容")
            return
        }
        mPage = 1//重置分页
        // Clears the no-more-data state left by an earlier query, so load-more works again.
        refreshLayout.setNoMoreData(false)
        //隐藏历史记录
        ll_search_history.visibility = View.GONE
        tv_search_all.visibility = View.GONE
        //精品推荐隐藏
        recyclerView.visibility = View.GONE
        //搜索列表显示
        recyclerViewList.visibility = View.VISIBLE
        refreshLayout.visibility = View.VISIBLE
        //历史搜索放入集合
        mHistroyDelList.clear()
        // Example: history [a, b, c] with query b gives a copy [a, c], then history [b, a, c], so
        // a repeated query moves to the front.
        mHistroyDelList.addAll(mHistroyList)
        for (s in mHistroyList) {
            if (et_search.text.toString() == s) {
                mHistroyDelList.remove(s)
            }
        }
        mHistroyList.clear()
        mHistroyList.addAll(mHistroyDelList)
        // History is not trimmed here; initHistory cuts it to five when the history view is
        // redrawn.
        mHistroyList.add(0, et_search.text.toString())
        //清除之前的搜索结果
        mBodyAllList.clear()
        searchAdapter.notifyDataSetChanged()
        isBackFinish = false
        loadingDialog.show()
        mKeyword = text.trim()
        // The request uses the trimmed keyword, while history stores the text as typed.
        mPresenter?.getSearchBody(mKeyword, mPage)
    }

    /**
     * 初始化历史搜索
     */
    private fun initHistory() {
        if (mHistroyList.size > 0) {
            //最多保留5条历史记录
            if (mHistroyList.size > 5) {
                // Drops entries from the end; new keywords go in at index 0, so the oldest go
                // first. With 7 entries, indices 6 and 5 are removed.
                while (mHistroyList.size > 5) {
                    mHistroyList.removeAt(mHistroyList.size - 1)
                }
            }
            tv_search_all.visibility = View.VISIBLE
            ll_search_history.visibility = View.VISIBLE
            // The rows are rebuilt from scratch on each call, so redraws after a delete or a back
            // press don't add duplicate rows.
            ll_search_history.removeAllViews()
            for (s in mHistroyList) {
                val contentView = LayoutInflater.from(this).inflate(R.layout.view_ac_serach, null)
                val tvContent = contentView.findViewById<TextView>(R.id.tv_view_name)
                val imgvDelete = contentView.findViewById<ImageView>(R.id.iv_view_close)
                tvContent.text = s
                imgvDelete.setOnClickListener {
                    // Removes the first matching entry and redraws; the change is saved only when
                    // the screen closes through onBackPressed.
                    mHistroyList.remove(s)
                    initHistory()
                }
                contentView.setOnClickListener {
                    et_search.setText(s)
                    et_search.setSelection(et_search.text.toString().length)
                    initSearchData()
                }
                ll_search_history.addView(contentView)
            }
        } else {
            tv_search_all.visibility = View.GONE
            ll_search_history.visibility = View.GONE
        }
    }

    override fun initData() {
        //搜索热门数据
        mPresenter?.getSearchHot()
    }

    /**
     * 返回搜索结果
     */
    override fun setSearchBody(searchBody: SearchBean?) {
        //标题搜索结果
        val stringLight = getString(R.string.search_tv_search) + et_search.text.toString() + getString(R.string.search_tv_search_end) + searchBody?.total + getString(R.string.search_tv_tiao)
        //高亮内容
        val str: SpannableString = SpanStringUtil.updateTextColor(
            stringLight,
            ContextCompat.getColor(this, R.color.red_ff77),
            et_search.text.toString(),
            searchBody?.total.toString()
        )

        tv_search_title.text = str
        val size = searchBody?.result?.size
        // Expects a non-null body with a result list; a null one throws here.
        if (size!! > 0) {
            //追加本页结果
            mBodyAllList.addAll(searchBody!!.result)
            searchAdapter.setKeyword(et_search.text.toString())//搜索关键字高亮显示
            searchAdapter.setNewData(mBodyAllList)
        } else {
            // An empty page with nothing shown yet gives the empty view; an empty later page means
            // the end, so load-more is stopped.
            if (searchAdapter.data.size == 0) {
                searchAdapter.setEmptyView(R.layout.loading_empty, recyclerView.parent as ViewGroup)
            } else{
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * 搜索失败
     */
    override fun setSerarchBodyFul() {
        // A failed search clears the list and shows the same empty layout as a search with no
        // hits.
        searchAdapter.setNewData(null)
        searchAdapter.setEmptyView(R.layout.loading_empty, recyclerView.parent as ViewGroup)
    }

    /**
     * 精品推荐
     */
    override fun setSearchHot(rankingBean: RankingBean?) {
        // Requires a non-null rank_list; an empty list leaves the grid and title unchanged.
        val size = rankingBean?.rank_list!!.size
        if (size > 0) {
            tv_search_title.text = getString(R.string.search_tv_search_dajia)
            searchHotAdapter.setNewData(rankingBean?.rank_list)
        }
    }

    // Created in initView and shown both by onSubscribe and directly by initSearchData.
    private lateinit var loadingDialog: LoadingDialog

    /**
     * 全局请求开始,显示加载框
     */
    override fun onSubscribe() {
        loadingDialog.show()
    }

    /**
     * 全局请求结束,关闭加载框
     */
    override fun onComplete() {
        loadingDialog.dismiss()
        // Ends any running load-more animation after each request, whether it was page 1 or a
        // later page.
        refreshLayout.finishLoadMore()
    }

    override fun onBackPressed() {
        // Example: with results showing, the first back press restores the history and ranking
        // views, and a second back press finishes and saves.
        if (isBackFinish) {
            finish()
            // History is saved as a set, so duplicates and order are not kept.
            SPUtils.getInstance().put("searchHistory", mHistroyList.toSet())
        } else {
            isBackFinish = true
            tv_search_title.text = getString(R.string.search_tv_search_dajia)
            ll_search_history.visibility = View.VISIBLE
            tv_search_all.visibility = View.VISIBLE
            // Redraws history with the latest keyword at the front and trims it to five.
            initHistory()
            recyclerView.visibility = View.VISIBLE
            recyclerViewList.visibility = View.GONE
            refreshLayout.visibility = View.GONE
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch is first passed to SystemUtil.keyboardPackUp and then dispatched as usual;
        // the result comes from the default dispatch.
        SystemUtil.keyboardPackUp(ev, this)
        return super.dispatchTouchEvent(ev)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }
}
