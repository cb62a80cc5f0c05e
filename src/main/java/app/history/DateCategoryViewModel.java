/*
 * A view model behind a tabbed, paged list. It holds five fixed tabs, the current page, keyword
 * and selection, and LiveData fields for the selected items, a loading flag and errors. refresh
 * resets paging when asked and launches FetchItemsCoroutine on a shared scope, with
 * ViewModelErrorHandler in its context. CategoryLoadContinuation later writes selectedCategory and
 * loadingState back here.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.initializers.Initializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.support.DisplayUtils;
import app.util3.AppHelper;
import java.util.List;

public final class DateCategoryViewModel extends ViewModel {
    public boolean isLoading;
    public int selectedIndex;
    public int page;
    public String keyword = "";

    public final MutableLiveData<List<TabItem>> categories;
    public final MutableLiveData selectedCategory;
    public final MutableLiveData loadingState;
    public final MutableLiveData errorState;
    public final Lazy tabsLazy;

    /**
     * This builds tabs with ids 0 to 4, each titled from a string resource read through
     * AppHelper's context, so that context must be available before the view model is created.
     */
    public DateCategoryViewModel() {
        TabItem[] tabs = new TabItem[5];
        tabs[0] = new TabItem(0, AppHelper.getContext().getString(2131952025));
        tabs[1] = new TabItem(1, AppHelper.getContext().getString(2131952288));
        tabs[2] = new TabItem(2, AppHelper.getContext().getString(2131952290));
        tabs[3] = new TabItem(3, AppHelper.getContext().getString(2131952291));
        tabs[4] = new TabItem(4, AppHelper.getContext().getString(2131952289));
        List list = kotlin.collections.ArraysKt.asList(tabs);
        this.categories = new MutableLiveData(list);
        this.selectedCategory = new MutableLiveData();
        this.loadingState = new MutableLiveData();
        this.errorState = new MutableLiveData();
        // The lazy value is computed by Initializer(21) on its first getValue and then kept for
        // this instance.
        this.tabsLazy = LazyKt.lazy(new Initializer(21));
    }

    /**
     * 加载列表数据。
     * @param isFirstLoad 为 true 时重置页码和关键字。
     */
    public final void refresh(boolean isFirstLoad) {
        // A first load restarts at page 0 with an empty keyword; otherwise page and keyword keep
        // their current values for the fetch that follows.
        if (isFirstLoad) {
            this.page = 0;

            this.keyword = "";
        }

        // launch returns at once, so results arrive later through the LiveData fields rather than
        // from this call.
        BuildersKt.launch(
                DisplayUtils.coroutineScope,
                new ViewModelErrorHandler(this),
                CoroutineStart.DEFAULT,
                new FetchItemsCoroutine(this, null)
        );
    }

    /** How many articles the pages have mapped (MultiActionFunction1 kind 1 spaces the ad rows by it). */
    public int none;

    public final MutableLiveData getSelectedCategory() {
        return this.selectedCategory;
    }

    public final MutableLiveData getLoadingState() {
        return this.loadingState;
    }

    public final MutableLiveData getErrorState() {
        return this.errorState;
    }

    /** The number of articles between two ad rows. */
    public final Lazy getLazy() {
        return this.tabsLazy;
    }

    /** The names the fetch uses: whether this page shows the today-in-history card (isLoading), its category (selectedIndex) and page (page). */
    public final boolean getShowHeader() {
        // This returns the plain isLoading field, which is separate from the loadingState
        // LiveData.
        return this.isLoading;
    }

    public final int getCategory() {
        return this.selectedIndex;
    }

    public final int getPageIndex() {
        return this.page;
    }

    public final void setPageIndex(int pageIndex) {
        this.page = pageIndex;
    }
}
