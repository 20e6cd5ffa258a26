/*
 * Hosts a search page for nearby addresses. It reads a location and city from the launching
 * intent, lets the user switch city through a lazily built CityListDialog, and asks
 * SearchAddressPresenter to search whenever the keyword or city changes. The presenter answers
 * through showAddressList, which uses the presenter's shared mCurrentPage to decide between
 * replacing and appending rows. Callers reset mCurrentPage to 1 before every fresh search, and
 * load-more is enabled only while more pages may exist.
 */
package com.bellavo.daojia.ui.address

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.ui.address.adapter.SearchAddressAdapter
import com.bellavo.daojia.ui.address.model.NearbyAddressList
import com.bellavo.daojia.ui.address.present.SearchAddressContract
import com.bellavo.daojia.ui.address.present.SearchAddressPresenter
import kotlinx.android.synthetic.main.activity_search_address.*

@YpAnalyse(name = "自提点搜索页")
class SearchAddressActivity : BaseActivity<SearchAddressPresenter>(),
        SearchAddressContract.View {


    lateinit var adapter: SearchAddressAdapter
    // Defaults to 1 when the intent omits "latitude_type".
    var mLatitudeType = 1
    // Stays 0.0 unless the intent supplies a longitude.
    var mLongitude: Double = 0.toDouble()
    var mLatitude: Double = 0.toDouble()
    // Kept in step with adapter.mRealCode, because the adapter holds its own copy.
    var mRealCode = ""
    var mCityName = ""
    var mCityDialog: CityListDialog? = null
    // Passed as the keyword on every search, including load-more, so a later page is fetched for
    // the same query.
    var mCurrentSearchWord = ""


    override fun initPresenter() {
        mPresenter = SearchAddressPresenter(this, this)
    }

    override fun inflateContentView(): Int {
        return R.layout.activity_search_address
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarFullTransparent(true)
        nav_view.showCenterYpImage()
        adapter = SearchAddressAdapter(this)
        rcv.layoutManager = LinearLayoutManager(this)
        rcv.adapter = adapter
        // Pull-to-refresh stays off. Load-more starts off and is switched on only once a non-empty
        // keyword is typed or a result page is not the last.
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            mPresenter.search(mCurrentSearchWord, mRealCode, mCityName, mLongitude, mLatitude)
        }
    }

    override fun initData() {

        // A null or empty string extra becomes "", so the city fields are never null.
        if (intent != null) {
            mLatitudeType = intent.getIntExtra("latitude_type", 1)
            mLongitude = intent.getDoubleExtra("longitude", 0.0)
            mLatitude = intent.getDoubleExtra("latitude", 0.0)
            mRealCode = if (TextUtils.isEmpty(intent.getStringExtra("real_city_code"))) "" else intent.getStringExtra("real_city_code")!!
            mCityName = if (TextUtils.isEmpty(intent.getStringExtra("city_name"))) "" else intent.getStringExtra("city_name")!!
        }
        adapter.mRealCode = mRealCode
        adapter.mCityName = mCityName
        tvCity.text = mCityName
        tvCity.setOnClickListener {
            // The dialog is built only on the first click and then reused.
            if (mCityDialog == null) {
                mCityDialog = CityListDialog(mContext,
                        CityListDialog.OnCityChooseListener { city ->
                            tvCity.text = city.name
                            mCityName = city.name
                            mRealCode = city.realCode
                            adapter.mRealCode = mRealCode
                            adapter.mCityName = mCityName
                            mCityDialog?.dismissDialog()
                            // Clearing the field fires onTextChanged with empty text, which clears
                            // the list and turns off load-more. The search below then runs for the
                            // new city with an empty keyword.
                            etSearch.setText("")
                            mCurrentSearchWord = ""
                            mPresenter.mCurrentPage = 1
                            mPresenter.search(mCurrentSearchWord, mRealCode, mCityName, mLongitude, mLatitude)
                        }
                )
            }
            mCityDialog?.showDialog()
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mCurrentSearchWord = s.toString()
                // Any edit hides the empty-state view until a new result arrives.
                smartRefreshLayout.visibility = View.VISIBLE
                flEmpty.visibility = View.GONE
                if (!TextUtils.isEmpty(mCurrentSearchWord)) {
                    mPresenter.mCurrentPage = 1
                    smartRefreshLayout.setEnableLoadMore(true)
                    mPresenter.search(mCurrentSearchWord, mRealCode, mCityName, mLongitude, mLatitude)
                    ivClear.visibility = View.VISIBLE
                } else {
                    ivClear.visibility = View.GONE
                    mPresenter.mCurrentPage = 1
                    smartRefreshLayout.setEnableLoadMore(false)
                    adapter.clearData()
                    adapter.notifyDataSetChanged()
                }

            }

            override fun afterTextChanged(s: Editable?) {}
        })
        ivClear.setOnClickListener {
            etSearch.setText("")
        }
        // Runs one search at startup with an empty keyword and the intent's city and coordinates.
        mPresenter.search(mCurrentSearchWord, mRealCode, mCityName, mLongitude, mLatitude)
    }


    override fun showAddressList(data: NearbyAddressList?) {
        // A null response, a null list and an empty list are all handled the same way as no
        // results.
        if (data != null && data.shopList != null && data.shopList.isNotEmpty()) {
            smartRefreshLayout.visibility = View.VISIBLE
            flEmpty.visibility = View.GONE
            // Page 1 replaces the rows, and later pages append. For example, a fresh search resets
            // the page to 1 and drops the old rows before setData.
            if (mPresenter.mCurrentPage == 1) {
                adapter.clearData()
            }
            adapter.setData(data.shopList, mCurrentSearchWord)
            val pageInfo = data.pageInfo
            // finishLoadMore is called in both branches, and only isEnd decides whether more pages
            // may be requested.
            if (pageInfo.isEnd){
                smartRefreshLayout.finishLoadMore()
                smartRefreshLayout.setEnableLoadMore( false)
            }else{
                smartRefreshLayout.finishLoadMore()
                smartRefreshLayout.setEnableLoadMore(true)
            }
        } else {
            // An empty first page shows the empty view, while an empty later page only stops
            // paging.
            if (mPresenter.mCurrentPage == 1) {
                smartRefreshLayout.visibility = View.GONE
                flEmpty.visibility = View.VISIBLE
            } else {
                smartRefreshLayout.finishLoadMore()
                smartRefreshLayout.setEnableLoadMore(false)
            }
        }
    }
}
