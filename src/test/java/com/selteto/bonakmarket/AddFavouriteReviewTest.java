/*
 * Robolectric tests that drive the app's screens to add products to the basket, toggle favourites
 * and write reviews, then check what the stub server holds by calling DataContainer directly. Each
 * test builds an activity, follows every intent the app starts by building the next activity from
 * it in start, and polls with waitUntil, advancing the main looper where the app posts work with a
 * delay. The static fields MainActivity.basketId, itemAddedToBasket and userObject, and
 * ProductActivity.isCommentSent, are read as state shared between the app and the tests. The
 * helpers at the end map product ids to titles from the catalogue JSON file and read the basket,
 * favourites and reviews through DataContainer.
 */
package com.selteto.bonakmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selteto.bonakmarket.activities.AboutActivity;
import com.selteto.bonakmarket.activities.BannerActivity;
import com.selteto.bonakmarket.activities.CategoriesActivity;
import com.selteto.bonakmarket.activities.FavActivity;
import com.selteto.bonakmarket.activities.LoginActivity;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.activities.MyReviewsActivity;
import com.selteto.bonakmarket.activities.ProductActivity;
import com.selteto.bonakmarket.activities.SearchActivity;
import com.selteto.bonakmarket.bottomsheets.BasketBottomSheet;
import com.selteto.bonakmarket.bottomsheets.CommentsBottomSheet;
import com.selteto.bonakmarket.bottomsheets.ReviewsBottomSheet;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.CategoriesObject;
import com.selteto.bonakmarket.models.ItemsObject;
import com.selteto.bonakmarket.models.RelatedResponse;
import com.selteto.bonakmarket.models.TokenResponse;
import com.selteto.bonakmarket.utils.StoreClass;
import com.selteto.bonakmarket.utils.TransferClass;
import com.selteto.bonakmarket.utils.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Issue 6: add to basket from every add sheet and the product page, favourites, and reviews. */
@Config(qualifiers = "w400dp-h800dp")
public class AddFavouriteReviewTest extends AppTest {
    /**
     * The Robolectric application, used to resolve string resources and as the context for the
     * direct DataContainer calls.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // ---- add to basket ----

    @Test
    public void aGuestAddsFromAHomeCardThenOpensTheBasketAndTheBadgeCountsLines() {
        // setup() takes the activity through create, start and resume, so the home lists begin
        // loading.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cards arrive asynchronously, so this polls until the first add button is on screen.
        View add = waitForShown(main.getWindow().getDecorView(), R.id.btnAdd);
        // The title is read before the click so the add sheet can be checked for the same product.
        String title = titleOfRow(add);
        add.performClick();
        assertEquals(title, text(main, R.id.titleBottom));
        // The count starts at 1, so plus, plus, minus goes 1 → 2 → 3 → 2.
        click(main, R.id.btn_plus);
        click(main, R.id.btn_plus);
        click(main, R.id.btn_mines);
        assertEquals("2", text(main, R.id.countText));

        click(main, R.id.btn_add);
        Dialog added = waitForAddedSheet();
        // The guest basket is read from the server by id, and it must hold that product with
        // quantity 2.
        assertEquals(Map.of(productId(title), 2), guestBasket(MainActivity.basketId));
        // The badge counts lines, not units, so one product with quantity 2 shows "1".
        waitUntil("the badge counts one line", () -> main.findViewById(R.id.basket_count).isShown()
                && "1".equals(text(main, R.id.basket_count)));

        // On MainActivity the basket button dismisses the added sheet and opens the basket sheet
        // on the same activity, without starting another screen.
        added.findViewById(R.id.btn_basket).performClick();
        assertFalse(added.isShowing());
        waitUntil("the basket sheet lists the product", () -> basketSheetTitles(main).contains(title));
    }

    @Test
    public void aUserAddsFromTheProductPageWithTheCountDialogAndTheAddedSheetOpensTheBasket() {
        String phone = "09126000001";
        login(phone);
        // MainActivity is built after login, so it starts as that user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductActivity product = openProduct(main, 7);
        // Minus never takes the count below 1: 1 → 2 → 1 → 1.
        click(product, R.id.btn_plus);
        assertEquals("2", text(product, R.id.countText));
        click(product, R.id.btn_mines);
        click(product, R.id.btn_mines);
        assertEquals("1", text(product, R.id.countText));

        // The price of one unit, from which times() computes the expected total for a larger
        // count.
        String one = text(product, R.id.newPriceBottom);
        click(product, R.id.countText);
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.countEdittext)).setText("00");
        count.findViewById(R.id.btn_select).performClick();
        assertTrue(count.isShowing());
        ((EditText) count.findViewById(R.id.countEdittext)).setText("2000");
        count.findViewById(R.id.btn_select).performClick();
        // 2000 is accepted, and the shown total becomes 2000 times the one-unit price.
        assertEquals(times(2000, one), text(product, R.id.newPriceBottom));
        click(product, R.id.countText);
        // Tapping the count again opens a new dialog, so the latest one is fetched again.
        count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.countEdittext)).setText("3");
        count.findViewById(R.id.btn_select).performClick();
        assertFalse(count.isShowing());
        assertEquals("3", text(product, R.id.countText));

        click(product, R.id.btn_add);
        Dialog added = waitForAddedSheet();
        // For a logged-in user the basket is keyed by phone on the server and must hold product 7
        // with quantity 3.
        assertEquals(Map.of(7, 3), server.basketOf(phone));

        added.findViewById(R.id.btn_basket).performClick();
        // From the product page the basket button starts MainActivity instead of opening a sheet
        // in place.
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String title = productTitle(7);
        waitUntil("the basket sheet opens with the product", () -> {
            // Each poll advances the looper by 100 ms so work the new MainActivity posts with a
            // delay gets to run.
            later(100);
            return basketSheetTitles(again).contains(title);
        });
    }

    /** A fresh process may show a product page before MainActivity has read the guest's basket id. */
    @Test
    public void aGuestAddingOnProductPagesBeforeMainKeepsTheBasketTheServerGave() {
        // AboutActivity hosts the product pages, so MainActivity is never created before the adds.
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (int id : new int[]{7, 8}) {
            click(openProduct(host, id), R.id.btn_add);
            // Each added sheet is dismissed so the next waitForAddedSheet cannot pass on the
            // earlier, still-showing dialog.
            waitForAddedSheet().dismiss();
        }
        // The stored basket id and the static one must match, or the two adds would land in
        // different baskets instead of giving {7: 1, 8: 1}.
        assertEquals(StoreClass.getBasketId(context), MainActivity.basketId);
        assertEquals(Map.of(7, 1, 8, 1), guestBasket(MainActivity.basketId));
    }

    @Test
    public void theAddSheetsOfCategoriesBannerAndSearchAddForAGuestAndAUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Captured before login so the guest adds can be read back under this id.
        String basketId = MainActivity.basketId;

        CategoriesObject category = new CategoriesObject();
        // A category with an empty sub list is enough for openCategoryActivity.
        category.id = "1";
        category.name = "مواد غذایی";
        category.sub = new ArrayList<>();
        TransferClass.openCategoryActivity(main, category);
        // start follows the intent openCategoryActivity queued and builds CategoriesActivity from
        // it.
        int first = addFromFirstCard(start(main, CategoriesActivity.class), 0);

        TransferClass.openBannerActivity(main, "2", null, "نوشیدنی");
        int second = addFromFirstCard(start(main, BannerActivity.class), 0);
        // With no plus presses, each product is added once.
        assertEquals(Map.of(first, 1, second, 1), guestBasket(basketId));

        String phone = "09126000002";
        // Logging in after the guest adds; the final expected map still holds both guest lines, so
        // they must appear in the user's basket.
        login(phone);
        TransferClass.openSearchActivity(main);
        SearchActivity search = start(main, SearchActivity.class);
        EditText field = search.findViewById(R.id.searchEditText);
        field.setText("روغن");
        // IME_ACTION_DONE on the field runs the search.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // One plus press makes the third product's quantity 2.
        int third = addFromFirstCard(search, 1);
        assertEquals(Map.of(first, 1, second, 1, third, 2), server.basketOf(phone));
    }

    @Test
    public void theQuantityStaysAtLeastOneAndTheCountDialogAndTheServerCanRefuse() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = waitForShown(main.getWindow().getDecorView(), R.id.btnAdd);
        int id = productId(titleOfRow(card));
        card.performClick();
        // Minus at 1 keeps the count at 1.
        click(main, R.id.btn_mines);
        assertEquals("1", text(main, R.id.countText));
        String one = text(main, R.id.newPriceBottom);

        click(main, R.id.countText);
        Dialog count = ShadowDialog.getLatestDialog();
        EditText field = count.findViewById(R.id.countEdittext);
        // An empty field, "0" and "00" are each refused; the dialog stays open and the error_count
        // snackbar shows.
        for (String wrong : new String[]{"", "0", "00"}) {
            field.setText(wrong);
            count.findViewById(R.id.btn_select).performClick();
            assertTrue(count.isShowing());
            waitUntil("error_count", () -> context.getString(R.string.error_count).equals(snackbarText(main.getWindow().getDecorView())));
        }
        // 99999 is accepted, and the total is computed with long arithmetic in times().
        field.setText("99999");
        count.findViewById(R.id.btn_select).performClick();
        assertFalse(count.isShowing());
        assertEquals(times(99999, one), text(main, R.id.newPriceBottom));

        click(main, R.id.btn_add);
        // The expected refusal text comes from sending the same add for 99999 units straight to
        // the server; it is refused, so the basket stays empty.
        String refusal = serverMessage(DataContainer.addItemToBasket(context, ObjectGenerator.addBasketObject(MainActivity.basketId, 99999, id), true));
        waitUntil("the server's refusal", () -> refusal.equals(snackbarText(main.getWindow().getDecorView())));
        // After a refusal the add button shows its normal label again.
        assertEquals(context.getString(R.string.btn_add_basket), text(main, R.id.btn_add));
        // 500 ms is longer than the 400 ms delay before the added sheet appears, so a wrong
        // success would already have set the flag.
        later(500);
        assertFalse(MainActivity.itemAddedToBasket);
        assertTrue(guestBasket(MainActivity.basketId).isEmpty());
    }

    @Test
    public void theCountDialogsOfTheListScreensRefuseAZeroWrittenWithMoreDigits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoriesObject category = new CategoriesObject();
        category.id = "1";
        category.name = "مواد غذایی";
        category.sub = new ArrayList<>();
        TransferClass.openCategoryActivity(main, category);
        FragmentActivity categories = start(main, CategoriesActivity.class);
        TransferClass.openBannerActivity(main, "2", null, "نوشیدنی");
        FragmentActivity banner = start(main, BannerActivity.class);
        TransferClass.openSearchActivity(main);
        SearchActivity search = start(main, SearchActivity.class);
        EditText word = search.findViewById(R.id.searchEditText);
        word.setText("روغن");
        word.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Each list screen's count dialog must refuse "00" and leave the count at "1".
        for (FragmentActivity screen : new FragmentActivity[]{categories, banner, search}) {
            waitForShown(screen.getWindow().getDecorView(), R.id.btnAdd).performClick();
            click(screen, R.id.countText);
            Dialog count = ShadowDialog.getLatestDialog();
            ((EditText) count.findViewById(R.id.countEdittext)).setText("00");
            count.findViewById(R.id.btn_select).performClick();
            assertTrue(count.isShowing());
            assertEquals("1", text(screen, R.id.countText));
        }
    }

    @Test
    public void theAddSheetForAnItemThatCannotBeBoughtKeepsNothingOfTheItemBefore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item 1 from product 2's related list, as the app parses it, is fed straight into the add
        // sheet.
        main.setBottomSheet(related(2, 1));   // in stock, with a discount
        assertEquals(View.VISIBLE, main.findViewById(R.id.discountLayoutBottom).getVisibility());
        // Reusing the sheet for item 3 must hide the discount and profit views that item 1 showed.
        main.setBottomSheet(related(2, 3));   // out of stock
        assertEquals(View.GONE, main.findViewById(R.id.discountLayoutBottom).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.profitViewBottom).getVisibility());
        // Plus on an item that cannot be bought leaves the price field showing the unavailable
        // text instead of a total.
        main.findViewById(R.id.btn_plus).performClick();
        assertEquals("موجود نیست", text(main, R.id.newPriceBottom));
    }

    // ---- favourites ----

    @Test
    public void aUserFavouritesOnTheProductPageAndRemovesFromTheFavouritesList() {
        String phone = "09126000003";
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductActivity product = openProduct(main, 13);
        waitUntil("the favourite button", () -> product.findViewById(R.id.favFrame).isShown());
        View progress = product.findViewById(R.id.progressBar);
        // Each press is checked against the server once the progress bar has gone, so three
        // presses end with 13 favourited.
        click(product, R.id.btnFav);
        waitUntil("favourite on the server", () -> !progress.isShown() && favourites().contains(13));
        click(product, R.id.btnFav);
        waitUntil("favourite removed on the server", () -> !progress.isShown() && favourites().isEmpty());
        click(product, R.id.btnFav);
        waitUntil("favourite again", () -> !progress.isShown() && favourites().contains(13));

        // The profile menu row labelled setting_12 opens the favourites list.
        FavActivity fav = openFromProfileMenu(main, R.string.setting_12, FavActivity.class);
        String title = productTitle(13);
        waitUntil("the favourites list", () -> shownTexts(fav.getWindow().getDecorView()).contains(title));
        View row = rowWithText(fav.findViewById(R.id.listview), title);
        // The row's click area opens ProductActivity with the item extra for product 13.
        row.findViewById(R.id.btnClick).performClick();
        Intent opened = shadowOf(fav).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("13", ((ItemsObject) opened.getSerializableExtra("item")).id.toString());

        // Removing the only favourite shows the empty text and empties the list on the server.
        row.findViewById(R.id.btnRemove).performClick();
        waitUntil("error_empty_fav", () -> fav.findViewById(R.id.emptyErrorText).isShown());
        assertEquals(context.getString(R.string.error_empty_fav), text(fav, R.id.emptyErrorText));
        assertTrue(favourites().isEmpty());
    }

    @Test
    public void aSecondTapOnTheFavouriteButtonWaitsForTheFirstAnswer() throws InterruptedException {
        login("09126000006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductActivity product = openProduct(main, 13);
        waitUntil("the favourite button", () -> product.findViewById(R.id.favFrame).isShown());
        View button = product.findViewById(R.id.btnFav);
        // The second tap comes while the first request may still be running; tap skips it if the
        // button is disabled.
        tap(button);
        tap(button);
        waitForWorkerThreads();
        // Runs what the worker threads posted to the main looper, so the button is ready before
        // the third tap.
        later(0);
        // Exactly [13]: the second tap did not toggle the favourite back off.
        assertEquals(List.of(13), favourites());
        tap(button);
        waitForWorkerThreads();
        assertEquals(List.of(), favourites());
    }

    @Test
    public void aGuestHasNoFavouriteButtonAndIsAskedToLogInToReview() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductActivity product = openProduct(main, 1);
        // Waiting for the reviews ensures the page has loaded before checking that the favourite
        // frame stays hidden.
        waitUntil("the reviews", () -> product.findViewById(R.id.comment1Layout).isShown());
        assertFalse(product.findViewById(R.id.favFrame).isShown());

        // A guest's review button starts LoginActivity and adds no comment sheet.
        click(product, R.id.btn_comment);
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(sheet(product, CommentsBottomSheet.class));
    }

    // ---- reviews ----

    @Test
    public void aUserReadsAllReviewsWritesOneAndFindsItInMyReviews() {
        String phone = "09126000004";
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductActivity product = openProduct(main, 1);
        waitUntil("the more button", () -> product.findViewById(R.id.moreBtnLayout).isShown());
        click(product, R.id.btn_more);
        ReviewsBottomSheet all = (ReviewsBottomSheet) waitForSheet(product, ReviewsBottomSheet.class);
        AdapterView<?> list = all.getView().findViewById(R.id.listview);
        // The list adapter has one entry more than the reviews the server returns for product 1.
        assertEquals(reviewCount(1), list.getAdapter().getCount() - 1);

        String comment = "برنج خوش‌پخت و تمیزی بود، ممنون از ارسال سریع.";
        // Four stars and a text long enough to be accepted.
        CommentsBottomSheet sheet = writeReview(product, 4, comment);
        waitUntil("the sheet closes", () -> !sheet.isAdded());
        waitUntil("sent_comment", () -> context.getString(R.string.sent_comment).equals(snackbarText(product.getWindow().getDecorView())));
        // The newest review is expected first in the server's list.
        JsonObject mine = myReviews().get(0).getAsJsonObject();
        assertEquals(comment, mine.get("comment").getAsString());
        assertEquals(4, mine.get("score").getAsInt());

        // The profile menu row labelled setting_13 opens my reviews.
        MyReviewsActivity reviews = openFromProfileMenu(main, R.string.setting_13, MyReviewsActivity.class);
        waitUntil("my review listed", () -> shownTexts(reviews.getWindow().getDecorView()).contains(comment));
        rowWithText(reviews.findViewById(R.id.listview), comment).findViewById(R.id.btnClick).performClick();
        Intent opened = shadowOf(reviews).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", ((ItemsObject) opened.getSerializableExtra("item")).id.toString());
    }

    @Test
    public void aReviewNeedsStarsAndTwentyCharactersAndShowsTheServersRefusal() {
        String phone = "09126000005";
        TokenResponse token = login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductActivity product = openProduct(main, 2);

        // Zero stars are refused with error_rate, shown in the sheet's own dialog window rather
        // than the activity's.
        CommentsBottomSheet sheet = writeReview(product, 0, "کیفیت خوبی داشت، ممنونم از شما");
        View window = sheet.getDialog().getWindow().getDecorView();
        waitUntil("error_rate", () -> context.getString(R.string.error_rate).equals(snackbarText(window)));
        // Ten characters repeated gives 20; substring(1) leaves 19, which is refused with
        // error_comment.
        String twenty = "۱۲۳۴۵۶۷۸۹۰".repeat(2);
        ((RatingBar) sheet.getView().findViewById(R.id.rateBar)).setRating(5);
        ((EditText) sheet.getView().findViewById(R.id.commentEdittext)).setText(twenty.substring(1));
        sheet.getView().findViewById(R.id.btn_next).performClick();
        waitUntil("error_comment", () -> context.getString(R.string.error_comment).equals(snackbarText(window)));
        // Neither refused attempt reached the server.
        assertTrue(myReviews().isEmpty());

        String accessToken = token.auth.accessToken;
        // A stored token of "expired" makes the server refuse the send.
        token.auth.accessToken = "expired";
        StoreClass.setTokenResponse(context, token);
        ((EditText) sheet.getView().findViewById(R.id.commentEdittext)).setText(twenty);
        sheet.getView().findViewById(R.id.btn_next).performClick();
        // The expected refusal comes from a direct getMyReviews call with the same expired token.
        String refusal = serverMessage(DataContainer.getMyReviews(context));
        waitUntil("the server's refusal", () -> refusal.equals(snackbarText(window)));
        // After a refusal the sheet stays open and the sent flag stays false.
        assertTrue(sheet.isAdded());
        assertFalse(ProductActivity.isCommentSent);

        // The real token is restored so MyReviewsActivity can load the still-empty list.
        token.auth.accessToken = accessToken;
        StoreClass.setTokenResponse(context, token);
        TransferClass.openMyReviewsActivity(product);
        MyReviewsActivity reviews = start(product, MyReviewsActivity.class);
        waitUntil("the empty list's text", () -> reviews.findViewById(R.id.emptyErrorText).isShown());
        assertEquals(context.getString(R.string.error_no_review), text(reviews, R.id.emptyErrorText));
    }

    // ---- helpers ----

    /** Advances the main looper's clock, running what the app posted with a delay. */
    private static void later(long millis) {
        // The main looper is paused under Robolectric; idleFor moves its clock and runs every task
        // due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger's tap, which a disabled view does not take; what the app's threads post waits for the looper. */
    private static void tap(View view) {
        // performClick fires even on a disabled view, so the check makes this act like a real
        // touch.
        if (view.isEnabled()) view.performClick();
    }

    /** The total a count of that many shows, from the total one shows. */
    private static String times(int count, String one) {
        // Strips the thousands commas, multiplies as a long so 99999 units cannot overflow, and
        // formats the result the way the app does.
        return Utility.createAmountFormat(count * Long.parseLong(one.replace(",", "")) + "");
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String snackbarText(View window) {
        TextView text = window.findViewById(com.google.android.material.R.id.snackbar_text);
        // Returns null when no snackbar is present or shown, so an expected.equals(...) check
        // stays false instead of throwing.
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    private static <T extends Activity> T start(Activity host, Class<T> screen) {
        // Takes the next intent the host started; the class check catches a wrong screen, and
        // building from the intent keeps its extras.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static ProductActivity openProduct(Activity host, int id) {
        // A minimal item with only id and catalogue title, like one a list would pass.
        ItemsObject item = new ItemsObject();
        item.id = id;
        item.title = productTitle(id);
        TransferClass.openProductActivity(item, null, host);
        ProductActivity product = start(host, ProductActivity.class);
        // The page is ready once the loaded detail shows the catalogue title.
        waitUntil("the product's detail", () -> item.title.equals(text(product, R.id.title)));
        return product;
    }

    private static <T extends Activity> T openFromProfileMenu(MainActivity main, int label, Class<T> screen) {
        // The menu is only checked once the profile is loaded; btn_2 opens the profile tab.
        waitUntil("the profile", () -> MainActivity.userObject != null);
        click(main, R.id.btn_2);
        String name = main.getString(label);
        waitUntil(name + " in the profile menu", () -> shownTexts(main.getWindow().getDecorView()).contains(name));
        rowWithText(main.findViewById(R.id.listview), name).performClick();
        return start(main, screen);
    }

    private static View waitForShown(View root, int id) {
        // A one-element array lets the lambda hand back the view it found.
        View[] found = new View[1];
        waitUntil("a shown view " + root.getResources().getResourceEntryName(id), () -> (found[0] = firstShown(root, id)) != null);
        return found[0];
    }

    private static View firstShown(View view, int id) {
        // isShown covers the ancestors too, so a hidden subtree is skipped; the search is depth
        // first in child order.
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    /** The list row (a child of a RecyclerView or an AdapterView) that holds view. */
    private static View rowOf(View view) {
        // Climbs until the parent is a RecyclerView or AdapterView, which makes the current view
        // the list row.
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView))
            view = (View) view.getParent();
        return view;
    }

    private static String titleOfRow(View inRow) {
        return ((TextView) rowOf(inRow).findViewById(R.id.title)).getText().toString();
    }

    private static View rowWithText(ViewGroup list, String text) {
        // Only the list's current child rows are searched.
        for (int i = 0; i < list.getChildCount(); i++)
            if (shownTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /** Opens the add sheet from the first shown card, presses plus `plus` times, adds; the added sheet opens the basket. */
    private int addFromFirstCard(FragmentActivity screen, int plus) {
        // Returns the product id for the card's title so callers can compare server baskets.
        View add = waitForShown(screen.getWindow().getDecorView(), R.id.btnAdd);
        String title = titleOfRow(add);
        add.performClick();
        assertEquals(title, text(screen, R.id.titleBottom));
        for (int i = 0; i < plus; i++) click(screen, R.id.btn_plus);
        click(screen, R.id.btn_add);
        Dialog added = waitForAddedSheet();
        added.findViewById(R.id.btn_basket).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // From list screens the basket button starts MainActivity with openBasket set to true.
        assertTrue(next.getBooleanExtra("openBasket", false));
        return productId(title);
    }

    /** The "added to the basket" sheet, shown 400 ms after a successful add. */
    private static Dialog waitForAddedSheet() {
        // Each poll advances 100 ms; the btn_basket check tells the added sheet apart from the
        // count dialog.
        waitUntil("the added sheet", () -> {
            later(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_basket) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    private static DialogFragment sheet(FragmentActivity activity, Class<?> type) {
        // Returns the first fragment of the type, or null when none is added.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return (DialogFragment) f;
        return null;
    }

    /** The titles the basket sheet's list adapter gives (the sheet itself lays out 0 px high, issue 8's part). */
    private static List<String> basketSheetTitles(FragmentActivity activity) {
        List<String> titles = new ArrayList<>();
        DialogFragment sheet = sheet(activity, BasketBottomSheet.class);
        // Empty when the sheet is not added or its view is not yet created.
        if (sheet == null || sheet.getView() == null) return titles;
        AdapterView<?> list = sheet.getView().findViewById(R.id.listview);
        // Rows are made with the adapter's getView rather than read from laid-out children, so
        // titles are found even though the sheet lays out with no height.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static DialogFragment waitForSheet(FragmentActivity activity, Class<?> type) {
        // Waits for the view as well as the fragment so callers can look views up in it.
        waitUntil(type.getSimpleName(), () -> sheet(activity, type) != null && sheet(activity, type).getView() != null);
        return sheet(activity, type);
    }

    /** Opens the comment sheet from the product page, gives the stars and the text, and presses send. */
    private static CommentsBottomSheet writeReview(ProductActivity product, int stars, String comment) {
        click(product, R.id.btn_comment);
        // The cast matches the class that waitForSheet was given.
        CommentsBottomSheet sheet = (CommentsBottomSheet) waitForSheet(product, CommentsBottomSheet.class);
        ((RatingBar) sheet.getView().findViewById(R.id.rateBar)).setRating(stars);
        ((EditText) sheet.getView().findViewById(R.id.commentEdittext)).setText(comment);
        sheet.getView().findViewById(R.id.btn_next).performClick();
        return sheet;
    }

    // ---- what the server holds ----

    /** The message of an error answer. */
    private static String serverMessage(GeneralResponse answer) {
        // The error field holds a JSON object whose errors array carries the message first.
        return JsonParser.parseString(answer.error).getAsJsonObject().getAsJsonArray("errors").get(0).getAsString();
    }

    private static String productTitle(int id) {
        // The path is relative to the working directory of the test run; the method gives null
        // when no product has the id.
        try (FileReader reader = new FileReader("stubs/shopserver/catalogue.json")) {
            for (JsonElement p : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("products"))
                if (p.getAsJsonObject().get("id").getAsInt() == id) return p.getAsJsonObject().get("title").getAsString();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    private static int productId(String title) {
        // Scans ids from 1 upward and stops at the first id with no product, failing if the title
        // was not found by then.
        for (int id = 1; ; id++) {
            String each = productTitle(id);
            if (each == null) throw new AssertionError("no product " + title);
            if (each.equals(title)) return id;
        }
    }

    private Map<Integer, Integer> guestBasket(String basketId) {
        Map<Integer, Integer> lines = new LinkedHashMap<>();
        // The guest basket is fetched by appending "/" and its id to the basket request.
        JsonObject basket = JsonParser.parseString(DataContainer.getBasket(context, true, "/" + basketId).result).getAsJsonObject();
        for (JsonElement line : basket.getAsJsonArray("items"))
            lines.put(line.getAsJsonObject().get("productId").getAsInt(), line.getAsJsonObject().get("quantity").getAsInt());
        return lines;
    }

    /** The item of product id in the related list of product of, as the app reads it. */
    private ItemsObject related(int of, int id) {
        // Gson parses the related list into RelatedResponse, the same model the app reads.
        for (ItemsObject item : new Gson().fromJson(DataContainer.getRelated(context, "" + of).result, RelatedResponse.class).items)
            if (item.id.intValue() == id) return item;
        throw new AssertionError("no product " + id);
    }

    private List<Integer> favourites() {
        List<Integer> ids = new ArrayList<>();
        // Collects only the ids from the server's favourites array.
        for (JsonElement item : JsonParser.parseString(DataContainer.getFavItems(context).result).getAsJsonObject().getAsJsonArray("favourites"))
            ids.add(item.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    private com.google.gson.JsonArray myReviews() {
        // The caller's reviews, newest first as the tests expect.
        return JsonParser.parseString(DataContainer.getMyReviews(context).result).getAsJsonObject().getAsJsonArray("reviews");
    }

    private int reviewCount(int productId) {
        // The number of reviews the server has for the product, compared with the sheet's list.
        return JsonParser.parseString(DataContainer.getProductReviews(context, productId).result).getAsJsonObject().getAsJsonArray("items").size();
    }
}
