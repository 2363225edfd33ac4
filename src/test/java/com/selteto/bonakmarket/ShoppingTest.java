/*
 * Drives the shopping screens end to end under Robolectric with native graphics, against the
 * ShopServer stub held in AppTest's server field. Each test opens screens as a user would: it
 * clicks a view, then turns the intent that click recorded into a real activity with started() and
 * open(). Before asserting, it waits on visible state such as adapter counts, shown views or
 * snackbar text. Going offline is done by clearing the shadow ConnectivityManager's active network
 * and restoring the saved NetworkInfo. Server failures are forced by stopping the server and
 * starting a new one on 8443. Expected titles come from the catalogue file through title() and
 * ids(); prices, counts and brand names are literal.
 */
package com.selteto.bonakmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selteto.bonakmarket.activities.AboutActivity;
import com.selteto.bonakmarket.activities.BannerActivity;
import com.selteto.bonakmarket.activities.CategoriesActivity;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.activities.ProductActivity;
import com.selteto.bonakmarket.activities.SearchActivity;
import com.selteto.bonakmarket.adapters.CategoriesAdapter;
import com.selteto.bonakmarket.bottomsheets.FilterBottomSheet;
import com.selteto.bonakmarket.bottomsheets.ReviewsBottomSheet;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.fragments.MainTabCategoriesFragment;
import com.selteto.bonakmarket.fragments.MainTabHomeFragment;
import com.selteto.bonakmarket.fragments.MainTabUserProfileFragment;
import com.selteto.bonakmarket.models.CategoriesObject;
import com.selteto.bonakmarket.models.ItemsObject;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import shopserver.ShopServer;

/**
 * Issue 5: tabs, home, categories, banner lists, search, sort and filter, product page. Native
 * graphics give real text sizes, so what a phone would cut off is cut off here too.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoppingTest extends AppTest {
    /** What a card shows for an item out of stock or not sellable (a literal in the code, not a resource). */
    private static final String NOT_AVAILABLE = "موجود نیست";
    /**
     * The application context, used for string resources and for the connectivity service that the
     * offline tests change.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tabsSwitchWithTheirTitleAndBackTwiceExits() {
        // btn_0, btn_1 and btn_2 switch between the home, categories and profile tabs. Each wait
        // checks both the fragment in frameLayout and, where there is one, that its list holds
        // data.
        MainActivity main = openMain();
        TextView title = main.findViewById(R.id.title_text);
        main.findViewById(R.id.btn_1).performClick();
        // Three is the number of top categories the server returns, so a count of 3 means the
        // categories grid has loaded.
        waitUntil("the categories tab", () -> tab(main) instanceof MainTabCategoriesFragment && count(main, R.id.pull_refresh_list) == 3);
        assertEquals(context.getString(R.string.text_categories), title.getText().toString());
        assertTrue(title.isShown() && !main.findViewById(R.id.title_logo).isShown());
        // The text1 label is expected in colorPrimary while the categories tab is the active one.
        assertEquals(main.getColor(R.color.colorPrimary), ((TextView) main.findViewById(R.id.text1)).getCurrentTextColor());

        main.findViewById(R.id.btn_2).performClick();
        waitUntil("the profile tab", () -> tab(main) instanceof MainTabUserProfileFragment);
        assertEquals(context.getString(R.string.text_profile), title.getText().toString());

        main.findViewById(R.id.btn_0).performClick();
        waitUntil("the home tab", () -> tab(main) instanceof MainTabHomeFragment && count(main, R.id.listView) > 0);
        assertTrue(!title.isShown() && main.findViewById(R.id.title_logo).isShown());

        // Back once only hints, for 2 s; twice within them exits.
        main.onBackPressed();
        waitUntil("the exit hint", () -> context.getString(R.string.hint_exit).equals(snackbar(main)));
        // Moving the main looper clock 2001 ms, just past the 2 s window, makes the next press
        // count as a first press again, so it only hints and does not finish. The press right
        // after it falls inside the new window and finishes the activity.
        ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecycledCategoryRowWithoutAnImageShowsThePlaceholder() {
        MainActivity main = openMain();
        main.findViewById(R.id.btn_1).performClick();
        waitUntil("the categories", () -> count(main, R.id.pull_refresh_list) == 3);
        CategoriesObject noImage = new CategoriesObject();
        noImage.name = "بدون تصویر";
        // A new adapter over the first real category and one with no image. Row 0 therefore loads
        // a picture, and row 1 must clear it when it is handed the same view.
        CategoriesAdapter adapter = new CategoriesAdapter(main, new ArrayList<>(Arrays.asList(MainActivity.categories.get(0), noImage)), false);
        GridView grid = main.findViewById(R.id.pull_refresh_list);
        View row = adapter.getView(0, null, grid);
        ImageView image = row.findViewById(R.id.image);
        // Drawables are told apart by intrinsic width, since the image view holds a different
        // drawable object once the picture loads. The placeholder's width is the mark of the
        // placeholder.
        int placeholder = main.getDrawable(R.drawable.img_placeholder_same).getIntrinsicWidth();
        waitUntil("the category's picture", () -> image.getDrawable().getIntrinsicWidth() != placeholder);
        // Passing row back as convertView for position 1 must return that same view. That is the
        // recycling case under test: the image left over from row 0 must be replaced.
        assertSame(row, adapter.getView(1, row, grid));
        assertEquals(placeholder, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h2600dp")
    public void homeShowsTheSliderPromotionsAndFourSectionsOfCards() {
        // The 2600dp-tall screen lets every row of the home list be laid out at once.
        // getChildAt(row) only matches adapter positions while all rows are attached and
        // unscrolled.
        ListView home = home(openMain());
        // The slider, then the four sections with a promotion after the first and the second.
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < home.getAdapter().getCount(); i++) types.add(home.getAdapter().getItemViewType(i));
        // View type 2 is the slider, 0 a section of cards and 1 a promotion. So the sections sit
        // at positions 1, 3, 5 and 6, which are read next.
        assertEquals(Arrays.asList(2, 0, 1, 0, 1, 0, 0), types);
        assertEquals(3, ((ViewPager) home.getChildAt(0).findViewById(R.id.photos_viewpager)).getAdapter().getCount());
        List<Integer> sections = new ArrayList<>();
        for (int row : new int[]{1, 3, 5, 6}) sections.add(cards(home, row).getAdapter().getItemCount());
        // Card counts of the four sections, in list order.
        assertEquals(Arrays.asList(8, 8, 6, 8), sections);

        // The newest section: 30 (discounted), 29 (not sellable), 27 (no discount), 25 (no stock).
        RecyclerView newest = cards(home, 6);
        // card() scrolls first, because a RecyclerView only holds view holders for positions near
        // its visible area.
        View card = card(newest, 0);
        // For product 30 the strings must match exactly, including the comma grouping: original
        // 960,000, the -6% badge and a new price of 902,000. The count text joins the amount and
        // its unit.
        assertEquals(Arrays.asList(title(30), "20 عدد", "960,000", "-6%", "902,000"),
                Arrays.asList(text(card, R.id.title), text(card, R.id.count), text(card, R.id.originalPrice), text(card, R.id.discountPercentage), text(card, R.id.newPrice)));
        assertTrue(card.findViewById(R.id.currency).isShown() && card.findViewById(R.id.addBtnLayout).isShown());
        // fits() compares the price block's bottom with the horizontal list's height, so a card
        // taller than its row would fail here.
        assertTrue("the price is cut off", fits(card.findViewById(R.id.amountLayout), newest));
        // Position 3 is product 27, which has no discount. Its new price is the full 960,000 and
        // the discount block stays hidden.
        card = card(newest, 3);
        assertEquals(title(27), text(card, R.id.title));
        assertEquals("960,000", text(card, R.id.newPrice));
        assertFalse(card.findViewById(R.id.discountLayout).isShown());
        // Positions 1 and 5 hold the two products that cannot be bought (29 and 25). Both show the
        // not-available text in the price slot and hide the currency and the add button.
        for (int position : new int[]{1, 5}) {
            card = card(newest, position);
            assertEquals(title(position == 1 ? 29 : 25), text(card, R.id.title));
            assertEquals(NOT_AVAILABLE, text(card, R.id.newPrice));
            assertFalse(card.findViewById(R.id.currency).isShown() || card.findViewById(R.id.addBtnLayout).isShown());
        }
    }

    @Test
    public void aCategoryOpensWithItsTabsSubTabsAndGrid() {
        CategoriesActivity food = openCategory(0);
        assertEquals("مواد غذایی", text(food, R.id.title_text));
        TabLayout tabs = food.findViewById(R.id.tabLayout), subTabs = food.findViewById(R.id.subTabLayout);
        assertEquals(Arrays.asList("همه", "برنج و حبوبات", "روغن", "کنسرو و غذای آماده", "ماکارونی"), tabTexts(tabs));
        // The first tab lists all 13 items of the category, which is exactly one page.
        GridView grid = grid(food, 13);
        // 13 items are one page: showing the last row asks for no other page.
        grid.setSelection(12);
        waitUntil("the last row", () -> grid.getLastVisiblePosition() == 12);
        // The hidden bottom spinner is what shows that reaching the last row started no next-page
        // load.
        assertFalse(food.findViewById(R.id.progressBarBottom).isShown());

        // Tab 1 has sub-categories, so the sub-tab bar appears with three entries and the grid
        // drops to 6 items. Picking sub-tab 2 narrows it to 3.
        tabs.getTabAt(1).view.performClick();
        waitUntil("the sub-tabs", () -> subTabs.isShown() && subTabs.getTabCount() == 3);
        // The first sub-tab label ends in a space, and the assertion expects it exactly.
        assertEquals(Arrays.asList("همه ", "برنج", "حبوبات"), tabTexts(subTabs));
        grid(food, 6);
        subTabs.getTabAt(2).view.performClick();
        assertTrue(texts(R.id.title, grid(food, 3)).contains(title(6)));
        // Tab 2's list includes product 9 and shows no sub-tab bar. Going back to tab 0 restores
        // all 13 items.
        tabs.getTabAt(2).view.performClick();
        assertTrue(texts(R.id.title, grid(food, 3)).contains(title(9)));
        assertFalse(subTabs.isShown());
        tabs.getTabAt(0).view.performClick();
        grid(food, 13);
    }

    @Test
    public void aSubCategoryWithoutASubListLoadsItsOwnItems() {
        // A sub-category whose sub list is absent (null) is a leaf like one with an empty list.
        CategoriesObject oil = new CategoriesObject(), food = new CategoriesObject();
        oil.id = "12";
        oil.name = "روغن";
        food.id = "1";
        food.name = "مواد غذایی";
        food.sub = new ArrayList<>(Arrays.asList(oil));
        // openCategoryActivity only records an intent from the MainActivity that openMain()
        // started. started() then picks it out from among the other starts MainActivity made.
        TransferClass.openCategoryActivity(openMain(), food);
        CategoriesActivity screen = open(CategoriesActivity.class, started(CategoriesActivity.class));
        grid(screen, 13);
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        // Pressing tab 1 must load the oil sub-category by its own id, 12. The 3 items include
        // product 9, even though its sub list was never set.
        assertTrue(texts(R.id.title, grid(screen, 3)).contains(title(9)));
    }

    @Test
    public void theCategoriesTabOffersTryAgainWhenItCannotLoad() {
        MainActivity main = openMain();
        home(main);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before it is cleared, so the very same object can be
        // restored later. A null active network is what the app meets here as offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.btn_1).performClick();
        // try_again is looked up on every poll, since the check allows for it not being in the
        // layout yet, and then for it to be shown.
        waitUntil("the try-again view", () -> main.findViewById(R.id.try_again) != null && main.findViewById(R.id.try_again).isShown());
        assertEquals(context.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(main, R.id.pull_refresh_list));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The network is back, so the retry button must load the three categories and hide the
        // try-again view again.
        main.findViewById(R.id.btn_again).performClick();
        waitUntil("the categories", () -> count(main, R.id.pull_refresh_list) == 3);
        assertFalse(main.findViewById(R.id.try_again).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h2600dp")
    public void slidesPromotionsBrandAndBreadcrumbsOpenTheirLists() {
        ListView home = home(openMain());
        ViewPager slider = home.getChildAt(0).findViewById(R.id.photos_viewpager);
        List<String> links = new ArrayList<>();
        // Each slide is clicked in turn, and the BannerActivity intent it starts is reduced to
        // catId/brandIds. An absent extra shows as null.
        for (int i = 0; i < slider.getChildCount(); i++) {
            slider.getChildAt(i).performClick();
            Intent opened = started(BannerActivity.class);
            links.add(opened.getStringExtra("catId") + "/" + opened.getStringExtra("brandIds"));
            // For the brand slide (brandIds 5) the banner list must hold exactly products 13, 14,
            // 15, 23 and 24, compared as sorted titles.
            if ("5".equals(opened.getStringExtra("brandIds")))
                assertEquals(ids(13, 14, 15, 23, 24), sorted(texts(R.id.title, grid(open(BannerActivity.class, opened), 5))));
        }
        // Only the category-1 and brand-5 links are required. Any other slide's link is collected
        // but not checked.
        assertTrue(links.toString(), links.containsAll(Arrays.asList("1/null", "null/5")));

        home.getChildAt(2).performClick();      // the first promotion: ?catId=31
        assertEquals(ids(23, 24, 25), sorted(texts(R.id.title, grid(open(BannerActivity.class, started(BannerActivity.class)), 3))));
        // homeObject is a static list on MainActivity. The promotion at adapter position 4 loses
        // its slides, then it is bound into the view that showed position 2. This checks that the
        // reused row drops the link it had before.
        MainActivity.homeObject.get(4).promotionsObject.slides.clear();   // a promotion without slides, in that row
        home.getAdapter().getView(4, home.getChildAt(2), home).performClick();
        // Null means the click started nothing at all, not even the earlier promotion's list.
        assertNull("no link left from the first promotion", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Product 1's page: its brand name opens a list of that brand's products, and its
        // breadcrumbs open category lists.
        ProductActivity rice = openProduct(1);
        rice.findViewById(R.id.brandName).performClick();
        BannerActivity brand = open(BannerActivity.class, started(BannerActivity.class));
        assertEquals("زرین", text(brand, R.id.title_text));
        assertEquals(ids(1, 2, 20, 21), sorted(texts(R.id.title, grid(brand, 4))));

        RecyclerView crumbs = rice.findViewById(R.id.horizontal_grid);
        // Crumb 3 is the innermost category, here the leaf with products 1 to 3. Crumb 0 goes back
        // to MainActivity instead of a list.
        card(crumbs, 3).findViewById(R.id.btnClick).performClick();
        BannerActivity leaf = open(BannerActivity.class, started(BannerActivity.class));
        assertEquals("برنج", text(leaf, R.id.title_text));
        assertEquals(ids(1, 2, 3), sorted(texts(R.id.title, grid(leaf, 3))));
        card(crumbs, 0).findViewById(R.id.btnClick).performClick();
        started(MainActivity.class);
    }

    @Test
    public void searchListsTheProductsMatchingTheWord() {
        SearchActivity search = openSearch();
        search(search, "روغن");
        GridView grid = grid(search, 3);
        // The grid has two columns, so in the loop below each child's bottom is compared with the
        // top of the child two positions on, the one directly below it.
        assertEquals(ids(7, 8, 9), sorted(texts(R.id.title, grid)));
        // Cards with and without a discount (8 has none) are as tall, so no row covers a price above it.
        for (int i = 0; i + 2 < grid.getChildCount(); i++)
            assertTrue("a price is covered", grid.getChildAt(i).getBottom() <= grid.getChildAt(i + 2).getTop());
    }

    @Test
    public void searchRefusesAnEmptyWordPagesOnAndShowsWhenNothingMatches() {
        SearchActivity search = openSearch();
        // An empty word loads nothing. The grid never gets an adapter, and only the search error
        // snackbar appears.
        search(search, "");
        waitUntil("the search error", () -> context.getString(R.string.error_search).equals(snackbar(search)));
        GridView grid = search.findViewById(R.id.gridView);
        assertNull(grid.getAdapter());

        // 30 products hold "ی": 16 on page 1; showing its last row brings page 2, the last.
        search(search, "ی");
        // grid(search, 16) waits for page 1 before selecting its last position, 15, which asks for
        // page 2.
        grid(search, 16).setSelection(15);
        waitUntil("the second page", () -> grid.getCount() == 30);
        // Selecting 29 of 30 when no further page exists must leave the bottom spinner hidden and
        // the count at 30, so no third request goes out.
        grid.setSelection(29);
        waitUntil("the last row", () -> grid.getLastVisiblePosition() == 29);
        assertFalse(search.findViewById(R.id.progressBarBottom).isShown());
        assertEquals(30, grid.getCount());

        search(search, "ناموجود در فروشگاه");
        waitUntil("the no-item view", () -> search.findViewById(R.id.noItemLayout).isShown());
        // An alpha of exactly 0 is how the grid is hidden while the no-item view shows.
        assertEquals(0f, grid.getAlpha(), 0f);
    }

    @Test
    public void theSortMenuReordersTheList() {
        CategoriesActivity food = openCategory(0);
        GridView grid = grid(food, 13);
        // Expected first two titles for each option, in the same order as options: option_1 (30,
        // 12), option_2 (30, 5), option_3 (10, 9), option_4 (9, 7). The trailing comment names the
        // sort each option stands for.
        int[][] firstTwo = {{30, 12}, {30, 5}, {10, 9}, {9, 7}};   // newest, cheapest, most expensive, most discount
        int[] options = {R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4};
        // Going from option_4 down to option_1 means each choice gives a different first pair than
        // the one before, so every wait needs fresh rows to pass.
        for (int i = 3; i >= 0; i--) {
            food.findViewById(R.id.filterButton).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            // The title is read before the action runs so it can be compared with the label the
            // filter button shows afterwards.
            String option = menu.getMenu().findItem(options[i]).getTitle().toString();
            menu.getMenu().performIdentifierAction(options[i], 0);
            List<String> expected = Arrays.asList(title(firstTwo[i][0]), title(firstTwo[i][1]));
            // Count, drawn children and the first two titles are checked together, so the wait
            // passes only once the reordered page has been laid out.
            waitUntil(option, () -> grid.getCount() == 13 && grid.getChildCount() > 1 && texts(R.id.title, grid).subList(0, 2).equals(expected));
            assertEquals(option, text(food, R.id.filterButtonText));
        }
    }

    @Test
    public void aSecondSortWhileTheFirstStillLoadsListsOnlyTheSecond() throws InterruptedException {
        MainActivity main = openMain();
        TransferClass.openBannerActivity(main, "1", null, "مواد غذایی");
        BannerActivity banner = open(BannerActivity.class, started(BannerActivity.class));
        // Both lists are loaded before sorting: 13 items in the banner for category 1 and 3 in the
        // search.
        grid(banner, 13);
        SearchActivity search = openSearch();
        search(search, "روغن");
        grid(search, 3);
        // Two sorts in a row: once both replies are in, only the second one's items are listed.
        for (Activity screen : new Activity[]{banner, search}) {
            // Two sorts back to back on the same screen, so the first request is still pending
            // when the second is sent.
            sort(screen, R.id.option_4);
            sort(screen, R.id.option_1);
        }
        // After the worker threads finish and the main looper runs what they posted, both replies
        // have been handled. Counts of 13 and 3 show the first reply neither added to nor replaced
        // the second's list.
        waitForWorkerThreads();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, grid(banner, 13).getCount());
        assertEquals(3, grid(search, 3).getCount());
    }

    @Test
    public void aListThatCannotLoadHidesItsSpinners() {
        CategoriesActivity food = openCategory(0);
        // Each screen gets its first page while the server is still up, so the later failures come
        // from a sort and from paging rather than from opening.
        grid(food, 13);
        MainActivity main = openMain();
        TransferClass.openBannerActivity(main, "2", null, "نوشیدنی");
        BannerActivity banner = open(BannerActivity.class, started(BannerActivity.class));
        grid(banner, 10);
        SearchActivity search = openSearch();
        search(search, "ی");
        GridView grid = grid(search, 16);
        // With the server gone, a first page and a next page each fail with the error shown and no spinner left.
        server.stop();
        try {
            for (Activity screen : new Activity[]{food, banner}) {
                // A sort reloads the first page, which fails. The general error snackbar must show
                // and the full-screen spinner must hide.
                sort(screen, R.id.option_2);
                waitUntil("the error", () -> context.getString(R.string.error_general).equals(snackbar(screen)));
                assertFalse(screen.findViewById(R.id.progressBar).isShown());
            }
            // On search, reaching row 15 asks for page 2, which fails. The bottom spinner must not
            // be left showing.
            grid.setSelection(15);
            waitUntil("the error", () -> context.getString(R.string.error_general).equals(snackbar(search)));
            assertFalse(search.findViewById(R.id.progressBarBottom).isShown());
        } finally {
            server = ShopServer.start(8443);
        }
        // The page that failed is asked for again at the end of the list.
        grid.setSelection(0);
        // The wait for the last visible row to drop below 15 comes before selecting 15 again, so
        // that selection arrives at the end of the list afresh.
        waitUntil("the first row", () -> grid.getLastVisiblePosition() < 15);
        grid.setSelection(15);
        waitUntil("the second page", () -> grid.getCount() == 30);
    }

    @Test
    public void offlineAListHidesItsSpinnersAndPagesOnOnceOnline() {
        CategoriesActivity food = openCategory(0);
        grid(food, 13);
        SearchActivity search = openSearch();
        search(search, "ی");
        GridView grid = grid(search, 16);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Offline the next page is not asked for, and is once the last row shows again online.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Reaching the last row while offline must not send the page request: the spinner stays
        // hidden and the offline toast shows instead.
        grid.setSelection(15);
        waitUntil("the last row", () -> grid.getLastVisiblePosition() == 15);
        assertFalse(search.findViewById(R.id.progressBarBottom).isShown());
        assertEquals(context.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        grid.setSelection(0);
        waitUntil("the first row", () -> grid.getLastVisiblePosition() < 15);
        // The network is restored and the last row reached again, and the second page must now
        // arrive, giving 30 items.
        grid.setSelection(15);
        waitUntil("the second page", () -> grid.getCount() == 30);

        // Offline, a sort on each screen must leave the full-screen spinner hidden, checked right
        // after the menu action with no wait.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Activity screen : new Activity[]{food, search}) {
            sort(screen, R.id.option_2);
            assertFalse(screen.findViewById(R.id.progressBar).isShown());
        }
        // The saved network is put back so the connectivity state does not stay offline after the
        // last step.
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    @Test
    public void theFilterSheetFiltersByStockAndBrandAndShowsChips() {
        CategoriesActivity food = openCategory(0);
        grid(food, 13);
        ((TabLayout) food.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        TabLayout subTabs = food.findViewById(R.id.subTabLayout);
        waitUntil("the sub-tabs", () -> subTabs.getTabCount() == 3);
        subTabs.getTabAt(2).view.performClick();
        // Sub-tab 2 holds three items. noFilterText shows while no filter is active.
        GridView grid = grid(food, 3);
        assertTrue(food.findViewById(R.id.noFilterText).isShown());

        // Legumes come from two brands: بهار (4, 5 in stock) and مهرگان (6, out of stock).
        ListView brands = openFilter(food);
        assertEquals(Arrays.asList("بهار", "مهرگان"), texts(R.id.brandName, brands));
        // Ticking in-stock and the first brand, then pressing btn_next, applies both filters. Only
        // 4 and 5 remain, and the chips list the in-stock label, then the brand.
        sheetView(food, R.id.availableCheckBox).performClick();
        brand(brands, "بهار").performClick();
        sheetView(food, R.id.btn_next).performClick();
        waitUntil("the filtered list", () -> grid.getCount() == 2 && grid.getChildCount() == 2);
        assertEquals(ids(4, 5), sorted(texts(R.id.title, grid)));
        assertEquals(Arrays.asList(context.getString(R.string.text_available_items), "بهار"), chips(food));
        assertFalse(food.findViewById(R.id.noFilterText).isShown());

        // The sheet opens again with the active filters; another brand leaves nothing in stock.
        brands = openFilter(food);
        // The reopened sheet must show the applied state before anything is changed.
        assertTrue(((CheckBox) sheetView(food, R.id.availableCheckBox)).isChecked() && brand(brands, "بهار").isChecked());
        // Unticking the first brand and ticking the second keeps the in-stock filter. Since 6 is
        // out of stock, nothing matches, and the chips name the second brand instead.
        brand(brands, "بهار").performClick();
        brand(brands, "مهرگان").performClick();
        sheetView(food, R.id.btn_next).performClick();
        waitUntil("the no-item view", () -> food.findViewById(R.id.noItemLayout).isShown());
        assertEquals(0f, grid.getAlpha(), 0f);
        assertEquals(Arrays.asList(context.getString(R.string.text_available_items), "مهرگان"), chips(food));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theProductPageShowsDetailsPriceRatingAndRelatedProducts() {
        // Searches for a word that matches a single product and opens it from its card, so the
        // page gets the extras that a real card click sends.
        SearchActivity search = openSearch();
        search(search, "هاشمی");
        grid(search, 1).getChildAt(0).findViewById(R.id.btnClick).performClick();
        ProductActivity page = open(ProductActivity.class, started(ProductActivity.class));
        RecyclerView related = page.findViewById(R.id.horizontal_grid_view);
        // The wait covers three separate loads: details set the title, reviews show the first
        // comment, and related products fill the horizontal list.
        waitUntil("the product page", () -> title(1).equals(text(page, R.id.title))
                && page.findViewById(R.id.comment1Layout).isShown() && related.getAdapter() != null);

        // Worked numbers for product 1: 2,450,000 before an 8% discount and 2,254,000 after. The
        // profit text is their difference, 2,450,000 − 2,254,000 = 196,000.
        assertEquals(Arrays.asList("1 کیسه", "زرین", "2,450,000", "-8%", "2,254,000", "196,000"), Arrays.asList(text(page, R.id.count),
                text(page, R.id.brandName), text(page, R.id.originalPrice), text(page, R.id.discountPercentage), text(page, R.id.newPrice), text(page, R.id.profitText)));
        // limitText must contain 3, and the description must begin with the product title.
        assertTrue(text(page, R.id.limitText).contains("3") && text(page, R.id.descriptionText).startsWith(title(1)));
        assertTrue(text(page, R.id.detailText).contains("موجودی") && text(page, R.id.detailText).contains("برند: زرین"));
        assertEquals(3, ((ViewPager) page.findViewById(R.id.photos_viewpager)).getAdapter().getCount());
        assertEquals(3, ((ListView) page.findViewById(R.id.listview)).getAdapter().getCount());
        assertTrue(page.findViewById(R.id.coordinator).isShown() && !page.findViewById(R.id.notInStockError).isShown());

        RecyclerView crumbs = page.findViewById(R.id.horizontal_grid);
        List<String> crumbTexts = new ArrayList<>();
        // Crumb 0 is skipped. Crumbs 1 to 3 name the category path from the top category down to
        // the leaf, four crumbs in all.
        for (int i = 1; i < 4; i++) crumbTexts.add(text(card(crumbs, i), R.id.btnClick));
        assertEquals(Arrays.asList("مواد غذایی", "برنج و حبوبات", "برنج"), crumbTexts);
        assertEquals(4, crumbs.getAdapter().getItemCount());

        // The rating and the two newest reviews as the server has them (other tests may add some).
        JsonObject reviews = JsonParser.parseString(DataContainer.getProductReviews(context, 1).result).getAsJsonObject();
        JsonArray items = reviews.getAsJsonArray("items");
        // The rating text is the averageRate string followed by a fixed suffix.
        assertEquals(reviews.get("averageRate").getAsString() + " از ۵", text(page, R.id.totalRateText));
        assertEquals(Arrays.asList(field(items, 0, "author"), field(items, 0, "comment"), field(items, 1, "author"), field(items, 1, "comment")),
                Arrays.asList(text(page, R.id.userName1), text(page, R.id.comment1), text(page, R.id.userName2), text(page, R.id.comment2)));
        page.findViewById(R.id.btn_more).performClick();
        waitUntil("the reviews sheet", () -> sheet(page, ReviewsBottomSheet.class) != null);
        ListView all = sheet(page, ReviewsBottomSheet.class).getView().findViewById(R.id.listview);
        waitUntil("the reviews listed", () -> all.getChildCount() > items.size());   // and the footer
        // Row 2 of the sheet's list must hold the third review, the first one the page itself does
        // not show.
        assertEquals(field(items, 2, "author"), text(all.getChildAt(2), R.id.userName));

        assertEquals(8, related.getAdapter().getItemCount());
        // On the 640dp-tall screen, the first related card's price block must not pass the bottom
        // of the related list.
        assertTrue("the price is cut off", fits(card(related, 0).findViewById(R.id.amountLayout), related));
        assertTrue(page.findViewById(R.id.gridViewLayout).isShown());
    }

    @Test
    public void theProductPageMarksWhatCannotBeBoughtAndShowsTheServersError() {
        for (int id : new int[]{3, 29}) {   // 3 is out of stock (and has no reviews), 29 is not sellable
            ProductActivity page = openProduct(id);
            waitUntil("product " + id, () -> page.findViewById(R.id.notInStockError).isShown());
            assertEquals(NOT_AVAILABLE, text(page, R.id.newPrice));
            assertFalse(page.findViewById(R.id.currency).isShown() || page.findViewById(R.id.coordinator).isShown());
            if (id == 3) {
                // Product 3 has no reviews, so its rating shows a zero average written in Persian
                // digits, and the first comment block stays hidden.
                waitUntil("a zero rating", () -> "۰ از ۵".equals(text(page, R.id.totalRateText)));
                assertFalse(page.findViewById(R.id.comment1Layout).isShown());
            }
        }
        // 99999 is not in the catalogue. openProduct skips its title wait for that id, and this
        // test waits for the error instead.
        ProductActivity missing = openProduct(99999);
        // The expected snackbar text comes from running the same request through
        // Utility.isResultAvailable, which returns a string. Ruling out empty and "true" makes
        // sure it is an error message to look for.
        String message = Utility.isResultAvailable(DataContainer.getProductDetail(context, 99999), context);
        assertFalse(message.isEmpty() || message.equals("true"));
        waitUntil("the server's message", () -> message.equals(snackbar(missing)));
        waitUntil("no related section", () -> missing.findViewById(R.id.gridViewLayout).getVisibility() == View.GONE);
        assertFalse(missing.findViewById(R.id.coordinator).isShown());
    }

    // ---- helpers ----

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the activity's views
        // exist and are attached when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private MainActivity openMain() {
        return open(MainActivity.class, new Intent(context, MainActivity.class).setAction(""));
    }

    /** The one activity of that type started since the last look (others, e.g. the permission request, are dropped). */
    private static Intent started(Class<?> type) {
        List<Intent> matching = new ArrayList<>();
        // Drains every recorded start, so the next call sees only newer ones. Exactly one start of
        // the type must be among them; none or two fail.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) matching.add(i);
        assertEquals(type.getSimpleName() + " started", 1, matching.size());
        return matching.get(0);
    }

    private static ListView home(MainActivity main) {
        waitUntil("the home list", () -> count(main, R.id.listView) > 0);
        return main.findViewById(R.id.listView);
    }

    /** Presses the category cell at index on the categories tab. */
    private CategoriesActivity openCategory(int index) {
        MainActivity main = openMain();
        main.findViewById(R.id.btn_1).performClick();
        // Both the adapter count and the drawn cells must be 3, since getChildAt(index) below
        // needs the cell laid out.
        waitUntil("the categories", () -> count(main, R.id.pull_refresh_list) == 3
                && ((GridView) main.findViewById(R.id.pull_refresh_list)).getChildCount() == 3);
        ((GridView) main.findViewById(R.id.pull_refresh_list)).getChildAt(index).findViewById(R.id.btnClick).performClick();
        return open(CategoriesActivity.class, started(CategoriesActivity.class));
    }

    private SearchActivity openSearch() {
        MainActivity main = openMain();
        main.findViewById(R.id.btnSearch).performClick();
        return open(SearchActivity.class, started(SearchActivity.class));
    }

    private static void sort(Activity screen, int option) {
        // filterButton opens the sort popup on category, banner and search screens.
        // getLatestPopupMenu returns the one just shown, whose item is run by id.
        screen.findViewById(R.id.filterButton).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(option, 0);
    }

    private static void search(SearchActivity search, String word) {
        EditText field = search.findViewById(R.id.searchEditText);
        field.setText(word);
        // onEditorAction with IME_ACTION_DONE runs the field's editor-action handling, as pressing
        // done on the keyboard would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** A product page opened through TransferClass with only the id and title known. */
    private ProductActivity openProduct(int id) {
        ItemsObject item = new ItemsObject();
        item.id = id;
        // Because the title is "?", the page title can only equal the catalogue title once the
        // details have loaded, which the wait below relies on.
        item.title = "?";
        // A freshly set up AboutActivity is the screen the product is opened from.
        TransferClass.openProductActivity(item, null, open(AboutActivity.class, new Intent(context, AboutActivity.class)));
        ProductActivity page = open(ProductActivity.class, started(ProductActivity.class));
        // title(99999) would throw, since that id has no catalogue entry, so the wait is skipped
        // for it.
        if (id != 99999) waitUntil("product " + id, () -> title(id).equals(text(page, R.id.title)));
        return page;
    }

    private static Fragment tab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static int count(Activity activity, int listId) {
        AdapterView<?> list = activity.findViewById(listId);
        // Returns 0 while the list is not in the layout or has no adapter yet, so waits can poll
        // before a tab has loaded.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The list screen's grid once it holds that many items and shows them. */
    private static GridView grid(Activity activity, int items) {
        GridView grid = activity.findViewById(R.id.gridView);
        // The wait also needs the full-screen spinner hidden, so a list of the right size that is
        // still reloading does not pass.
        waitUntil(items + " items", () -> grid.getAdapter() != null && grid.getCount() == items && grid.getChildCount() > 0
                && !activity.findViewById(R.id.progressBar).isShown());
        return grid;
    }

    /** The texts of the view with that id in each shown row of a list, in position order. */
    private static List<String> texts(int id, ViewGroup list) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so for long lists this gives the rows on screen, not
        // the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    private static RecyclerView cards(ListView home, int row) {
        // getChildAt(row) only matches the adapter position while the home list shows every row
        // from the top.
        return home.getChildAt(row).findViewById(R.id.horizontal_grid_view);
    }

    /** The card at that position of a horizontal list, scrolled into view. */
    private static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition stays null until layout after the scroll has run.
        waitUntil("card " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the view lies wholly within the list's height, not cut off at its bottom. */
    private static boolean fits(View view, ViewGroup list) {
        android.graphics.Rect bounds = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        // Maps the view's own bounds into the list's coordinates. Example: a view 50 px tall whose
        // top sits at 300 in a 320 px list ends at 350 > 320, so it does not fit.
        list.offsetDescendantRectToMyCoords(view, bounds);
        return bounds.bottom <= list.getHeight();
    }

    private static List<String> tabTexts(TabLayout tabs) {
        return IntStream.range(0, tabs.getTabCount()).mapToObj(i -> tabs.getTabAt(i).getText().toString())
                .collect(Collectors.toList());
    }

    /** Presses the filter button; the sheet's brand list once it shows the brands. */
    private static ListView openFilter(CategoriesActivity activity) {
        // filterPageButton opens the filter sheet, unlike filterButton, which opens the sort menu.
        activity.findViewById(R.id.filterPageButton).performClick();
        waitUntil("the filter sheet", () -> sheet(activity, FilterBottomSheet.class) != null);
        ListView list = sheetView(activity, R.id.listview);
        // Waits until every brand row is drawn, so that brand() can find any name among the
        // children.
        waitUntil("the brands", () -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount() && list.getCount() > 0);
        return list;
    }

    /** The bottom sheet of that type that is showing, or null. */
    private static Fragment sheet(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving() && f.getView() != null) return f;
        return null;
    }

    private static <V extends View> V sheetView(FragmentActivity activity, int id) {
        // Only valid while the filter sheet shows. sheet() returns null otherwise, and getView
        // would then throw.
        return sheet(activity, FilterBottomSheet.class).getView().findViewById(id);
    }

    private static CheckBox brand(ListView brands, String name) {
        for (int i = 0; i < brands.getChildCount(); i++)
            if (name.equals(text(brands.getChildAt(i), R.id.brandName))) return brands.getChildAt(i).findViewById(R.id.checkBox);
        // Fails the test when no drawn row carries that brand name.
        throw new AssertionError("no brand " + name);
    }

    /** The filter chips, without the zero-width non-joiner some screens put in the flag labels. */
    private static List<String> chips(Activity activity) {
        RecyclerView chips = activity.findViewById(R.id.horizontal_grid_view);
        // All chips must be drawn, because the loop reads a view holder for every adapter
        // position.
        waitUntil("the chips", () -> chips.isShown() && chips.getChildCount() == chips.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++)
            texts.add(text(chips.findViewHolderForAdapterPosition(i).itemView, R.id.filterText).replace("\u200c", ""));
        return texts;
    }

    private static String snackbar(Activity activity) {
        // Looks up the Material snackbar text view in the window. The result is null when none is
        // in the view tree.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String field(JsonArray items, int index, String name) {
        return items.get(index).getAsJsonObject().get(name).getAsString();
    }

    private static List<String> sorted(List<String> list) {
        // Sorting lets titles be compared as sets, whatever order the list shows them in.
        return list.stream().sorted().collect(Collectors.toList());
    }

    /** The catalogue titles of those products, sorted. */
    private static List<String> ids(int... ids) {
        return sorted(Arrays.stream(ids).mapToObj(ShoppingTest::title).collect(Collectors.toList()));
    }

    /** A product's title in the server's catalogue. */
    private static String title(int id) {
        // Reads and parses the catalogue file on every call, with the path relative to the working
        // directory. An id that is absent ends in an AssertionError, and a read failure in a
        // RuntimeException.
        try (FileReader reader = new FileReader("stubs/shopserver/catalogue.json")) {
            for (JsonElement p : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("products"))
                if (p.getAsJsonObject().get("id").getAsInt() == id) return p.getAsJsonObject().get("title").getAsString();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        throw new AssertionError("no product " + id);
    }
}
