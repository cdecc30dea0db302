/*
 * A search panel that reads a trimmed query from its text field, hands it to a SearchPresenter and
 * shows the results in a two-column staggered grid. The presenter is created and attached in init,
 * and it reports back through showItems and showError. A refresh result installs the adapter, the
 * layout manager and a scroll listener, while a non-refresh result appends to the existing
 * adapter. When scrolling stops at the last item, the scroll listener asks the presenter to load
 * more for lastQuery. clearResults and clearSearch take the list down again, so each new search
 * starts from an empty grid with the logo showing.
 */
package com.fennomex.camera.lite.store.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fennomex.camera.common.util.CommonUtils
import com.fennomex.camera.lite.store.R
import com.fennomex.camera.lite.store.adapter.SearchContentAdapter
import com.fennomex.camera.lite.store.material.StoreMaterial
import com.fennomex.camera.lite.store.mvp.ListView2
import com.fennomex.camera.lite.store.response.ResponseCode
import com.fennomex.camera.lite.store.ui.presenter.SearchPresenter

class SearchBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), ListView2 {
    /**
     * Created lazily on the first refresh result and set to null by clearResults, so a new search
     * builds a fresh adapter.
     */
    private var resultAdapter: SearchContentAdapter? = null
    /**
     * Built once in setupViews and attached to the list again on each refresh result, because
     * clearResults detaches it.
     */
    private var gridLayoutManager: StaggeredGridLayoutManager? = null
    /**
     * Query of the current search; performSearch compares against it to skip repeats, and loadMore
     * reuses it for paging. It is null after clearSearch.
     */
    private var lastQuery: String? = null
    private var inputMethodManager: InputMethodManager? = null
    private var presenter: SearchPresenter? = null

    var mSearchBoxListener: ICancelSearchListener? = null

    /**
     * The item at adapter position 0, and any view without a position (reported as a negative
     * number), gets no offset. Every other item gets bottom spacing, and even positions also get
     * left spacing. For example, position 1 gets only a bottom gap, while position 2 gets a left
     * and a bottom gap.
     */
    private class StaggeredDividerItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos: Int = parent.getChildAdapterPosition(view)
            if (pos <= 0) {
                return
            }
            if (0 == pos % 2) {
                outRect.left = spacing
            }
            outRect.bottom = spacing
        }
    }

    init {
        // Inflates into this FrameLayout, so every later findViewById call looks up children of
        // the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.search_box_view, this)
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Attaching this view lets the presenter deliver its results to showItems and showError.
        presenter = SearchPresenter(context)
        presenter?.attachView(this)

        setupViews()
    }

    private inner class InnerScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Checks for paging only once scrolling has settled, rather than on every scroll step.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }

            val layoutManager = findViewById<RecyclerView>(R.id.search_box_content_view).layoutManager
            when (layoutManager) {
                is StaggeredGridLayoutManager -> {
                    // One slot per span; findLastVisibleItemPositions fills each slot with the
                    // last visible adapter position in that column.
                    val positions = IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(positions)

                    // Takes the largest of those positions, because the two columns can end at
                    // different items.
                    val firstVisibleItemPosition = findMaxPosition(positions)
                    // Loads more when at least one child is laid out and the last item is visible.
                    // For example, with 20 items, positions [18, 19] give 19 >= 19, which triggers
                    // loadMore.
                    if ((layoutManager.childCount > 0)
                            && (firstVisibleItemPosition >= (layoutManager.itemCount - 1))
                            && (layoutManager.itemCount >= layoutManager.childCount)) {
                        presenter?.loadMore(lastQuery ?: "")
                    }
                }
            }
        }
    }

    private fun findMaxPosition(positions: IntArray): Int {
        // Expects a non-empty array; the caller passes one sized to the span count.
        var maxPos = positions[0]
        for (pos in positions) {
            if (pos > maxPos) {
                maxPos = pos
            }
        }

        return maxPos
    }

    /**
     * Returns false only for an empty query, after showing a toast. A query equal to the last one
     * returns true without searching again. Otherwise it records the query, shows the refresh
     * spinner, clears the old results and then starts the new search.
     */
    internal fun performSearch(): Boolean {
        val query = getEditContent()
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(context, R.string.search_box_empty_content_tip, Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.equals(lastQuery, query)) {
            return true
        }

        lastQuery = query
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        // Clearing first removes the old scroll listener, so the previous query cannot request
        // more pages while the new search loads.
        clearResults()
        presenter?.search(lastQuery ?: "")

        return true
    }

    private fun getEditContent(): String {
        // The text is trimmed, so a query made only of spaces counts as empty.
        return findViewById<EditText>(R.id.search_box_edit_view).text.toString().trim()
    }

    private fun clearResults() {
        // Hides the list and shows the logo, then detaches the adapter, the layout manager and the
        // scroll listeners; showItems attaches all three again on the next refresh result.
        findViewById<RecyclerView>(R.id.search_box_content_view).visibility = View.GONE
        findViewById<ImageView>(R.id.search_box_logo_view).visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.search_box_content_view).adapter = null
        findViewById<RecyclerView>(R.id.search_box_content_view).layoutManager = null
        findViewById<RecyclerView>(R.id.search_box_content_view).clearOnScrollListeners()
        resultAdapter = null
    }

    private fun setupViews() {
        // The spinner is only shown from code; the user cannot pull to refresh.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled = false

        setOnClickListener(NoOpClickListener)

        findViewById<ImageView>(R.id.search_box_back_view).setOnClickListener(SearchBoxCancelClickListener(this))
        findViewById<EditText>(R.id.search_box_edit_view).addTextChangedListener(SearchBoxTextWatcher(this))
        findViewById<EditText>(R.id.search_box_edit_view).setOnEditorActionListener(SearchBoxEditorActionListener(this))

        findViewById<ImageView>(R.id.search_box_clear_view).setOnClickListener(SearchBoxClearClickListener(this))
        findViewById<ImageView>(R.id.search_box_ikon_view).setOnClickListener(SearchBoxKeyboardClickListener(this))

        // Two vertical columns. It is kept in a field because clearResults detaches it and
        // showItems attaches it again.
        gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // A spacing of 2 dp, converted to pixels for the current display density.
        findViewById<RecyclerView>(R.id.search_box_content_view).addItemDecoration(StaggeredDividerItemDecoration(CommonUtils.dpToPx(context, 2f)))
        findViewById<RecyclerView>(R.id.search_box_content_view).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.search_box_content_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.search_box_content_view).isFocusable = false
    }

    fun showKeyboard() {
        findViewById<EditText>(R.id.search_box_edit_view).requestFocus()
        inputMethodManager?.showSoftInput(findViewById<EditText>(R.id.search_box_edit_view), 0)
    }

    /**
     * Returns to the initial state: stops the spinner, hides the keyboard, empties the field and
     * the grid, and forgets lastQuery so the same query can be searched again.
     */
    fun clearSearch() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)

        findViewById<EditText>(R.id.search_box_edit_view).setText("")
        clearResults()
        lastQuery = null
    }

    /**
     * Stops the spinner and maps the response code to a toast; every code other than the two
     * listed gets the generic load-failed message.
     */
    override fun showError(errorCode: ResponseCode) {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false

        when (errorCode) {
            ResponseCode.CODE_NO_NETWORK -> {
                Toast.makeText(context, R.string.no_network, Toast.LENGTH_SHORT).show()
            }
            ResponseCode.CODE_DATA_NULL -> {
                Toast.makeText(context, R.string.community_no_data, Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(context, R.string.store_load_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * data is cast to a list of StoreMaterial. A refresh result replaces the content and attaches
     * the adapter, the layout manager and a new scroll listener. Any other result appends to the
     * current adapter, and does nothing if there is no adapter. hasMore is not read here.
     */
    override fun showItems(data: Any, refresh: Boolean, hasMore: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false

        val arrayList = data as List<StoreMaterial>

        if (refresh) {
            if (null == resultAdapter) {
                resultAdapter = SearchContentAdapter(context)
            }

            findViewById<RecyclerView>(R.id.search_box_content_view).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.search_box_logo_view).visibility = View.GONE

            findViewById<RecyclerView>(R.id.search_box_content_view).adapter = resultAdapter
            findViewById<RecyclerView>(R.id.search_box_content_view).layoutManager = gridLayoutManager
            // A new listener is added on each refresh result; clearResults is what removes the
            // earlier ones.
            findViewById<RecyclerView>(R.id.search_box_content_view).addOnScrollListener(InnerScrollListener())

            resultAdapter?.setSearchContent(arrayList)
        } else {
            resultAdapter?.addSearchContent(arrayList)
        }
    }

    interface ICancelSearchListener {
        fun onCancelSearch2()
    }
}
