/*
 * Drives the orders screen end to end under Robolectric against a running test server. Helpers
 * create a buyer with a profile, an address and a free delivery slot, place orders through
 * DataContainer, and then open OrdersActivity the way a user reaches it from MainActivity.
 * Assertions compare list rows, the detail sheet and product pages with what the server returns
 * through serverOrder. Before each test, standard output is copied into serverLog so requests()
 * can count the request lines the server prints. buyer() must run before order(), because it sets
 * the address and slot fields that checkout reads.
 */
package com.selteto.bonakmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.activities.OrdersActivity;
import com.selteto.bonakmarket.activities.ProductActivity;
import com.selteto.bonakmarket.bottomsheets.OrderDetailBottomSheet;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.models.AddAddressResponse;
import com.selteto.bonakmarket.models.AvailableTimesObject;
import com.selteto.bonakmarket.models.AvailableTimesResponse;
import com.selteto.bonakmarket.models.CheckoutDetailResponse;
import com.selteto.bonakmarket.models.CheckoutResponse;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.PreviousItemsObject;
import com.selteto.bonakmarket.models.ProductResponse;
import com.selteto.bonakmarket.models.TimesObject;
import com.selteto.bonakmarket.models.TokenResponse;
import com.selteto.bonakmarket.utils.StoreClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The orders screen: status tabs page by page, an order's details, cancelling, opening a product. */
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class OrdersTest extends AppTest {
    /**
     * One shared parser turns the raw JSON strings returned by DataContainer into the response
     * models.
     */
    private static final Gson GSON = new Gson();
    private static final String CURRENT = "در حال پردازش", CANCELLED = "لغو شده"; // the server's status names
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Receives every byte written to System.out during a test. Writes happen under this object's
     * lock, the same lock requests() holds while reading, so a line being written is not read half
     * way through.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * The real console stream, captured before the tee is installed so bytes are still printed and
     * the stream can be restored afterwards.
     */
    private PrintStream stdout;
    /**
     * Set by buyer() from the server's add-address answer; every checkout in order() ships to this
     * address.
     */
    private String addressId;
    /**
     * The first day that has a non-full slot, together with that slot; slot stays null when
     * buyer() finds no such slot.
     */
    private TimesObject day;
    private AvailableTimesObject slot;

    /** Keeps what the server logs ("GET /path -> 200") while still printing it. */
    @Before
    public void keepServerLog() {
        stdout = System.out;
        // The auto-flushing PrintStream passes each byte both to the console and to serverLog, so
        // the log holds whole lines in the order they were printed.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                synchronized (serverLog) {
                    serverLog.write(b);
                }
            }
        }, true));
    }

    @After
    public void restoreStdout() {
        // Puts the console back so output after this test is not collected into this test's log.
        System.setOut(stdout);
    }

    /** The server logs a request after answering it: give it a moment before counting. */
    private int requests(String prefix) {
        // waitUntil is used here only as a 300 ms pause, because a request is logged after its
        // answer is sent. A general prefix such as "GET /order/my-orders?" counts every page and
        // tab, while a full query string counts a single page.
        long end = System.currentTimeMillis() + 300;
        waitUntil("the server's log", () -> System.currentTimeMillis() > end);
        synchronized (serverLog) {
            // The log is cumulative from @Before, so counts include every matching request made
            // earlier in the same test.
            return (int) Arrays.stream(serverLog.toString().split("\n")).filter(l -> l.startsWith(prefix)).count();
        }
    }

    /** Logs in, fills the profile checkout asks for and adds an address; finds a free delivery slot. */
    private void buyer(String phone) {
        login(phone);
        // Sets up the profile that checkout requires before any order can be placed.
        ok(DataContainer.setUserProfile(context, ObjectGenerator.setUserProfileObject(null, "0012345678", "سارا", "احمدی")));
        // Keeps the new address's id from the add-address answer for later checkouts.
        addressId = GSON.fromJson(ok(DataContainer.addAddress(context, ObjectGenerator.addAddressObject(
                "خیابان آزادی، پلاک ۹", "101", "09121111111", null, null, "1", "سارا احمدی"))), AddAddressResponse.class).address.id;
        // Walks days and their slots in server order; the slot == null guard keeps the first
        // non-full slot and ignores any later ones.
        for (TimesObject t : GSON.fromJson(ok(DataContainer.getAvailableTime(context)), AvailableTimesResponse.class).times)
            for (AvailableTimesObject s : t.availableTimes)
                if (slot == null && !s.isFull) {
                    day = t;
                    slot = s;
                }
    }

    /** Puts the products in the basket (quantity 1 each) and checks out as the checkout screens do. */
    private CheckoutResponse order(String method, int... productIds) {
        // Adds one unit per listed id. Called with no ids, it checks out whatever is already in
        // the basket, which the sold-out test relies on.
        for (int productId : productIds)
            ok(DataContainer.addItemToBasket(context, ObjectGenerator.addBasketWithoutBasketIdObject(1, productId), false));
        // The payment method decides the outcome: "IPG" yields a redirectUrl to pay online, while
        // "DELIVER_TIME" orders show as pay-on-delivery and unpaid.
        return GSON.fromJson(ok(DataContainer.checkOutOrder(context, ObjectGenerator.setCheckOutObject(
                addressId, 0, method, new ArrayList<>(), day.date, slot.id))), CheckoutResponse.class);
    }

    /** The order as the server now holds it. */
    private PreviousItemsObject serverOrder(String id) {
        return GSON.fromJson(ok(DataContainer.getCheckoutDetail(context, id)), CheckoutDetailResponse.class).order;
    }

    /**
     * Fails the test with the server's error text as the message when no result came back;
     * otherwise returns the raw JSON string.
     */
    private static String ok(GeneralResponse response) {
        assertNotNull(response.error, response.result);
        return response.result;
    }

    /** Opens the orders screen as the user does: main screen, profile tab, the orders row. */
    private OrdersActivity openOrders() {
        // The main screen must finish loading the static user profile before the profile tab's
        // rows are usable.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).setAction("")).setup().get();
        waitUntil("the profile", () -> MainActivity.userObject != null);
        main.findViewById(R.id.btn_2).performClick();
        String title = context.getString(R.string.setting_11);
        View tab = main.findViewById(R.id.frameLayout);
        // Waits both for the tab's list to exist and for a row showing the orders title, since the
        // rows appear asynchronously.
        waitUntil("the orders row", () -> tab.findViewById(R.id.listview) != null && rowWith(tab.findViewById(R.id.listview), title) != null);
        rowWith(tab.findViewById(R.id.listview), title).performClick();
        // Robolectric records started activities instead of launching them, so the intent is read
        // from the shadow, its target checked, and the activity built by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrdersActivity.class.getName(), intent.getComponent().getClassName());
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, intent).setup().get();
        waitUntil("the first page", () -> loaded(orders));
        return orders;
    }

    private static boolean loaded(OrdersActivity orders) {
        // Loading is judged only by the centre progress bar being GONE.
        return orders.findViewById(R.id.progressBar).getVisibility() == View.GONE;
    }

    /**
     * Looks only at rows that currently have views; returns null when the matching row is off
     * screen or not yet laid out.
     */
    private static View rowWith(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (shownTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /** Scrolls the list to an order and returns its row. */
    private static View row(OrdersActivity orders, int position) {
        ListView list = orders.findViewById(R.id.listview);
        // After scrolling, only visible positions have child views, so the child index is the
        // position minus the first visible one. For example, position 6 with first visible
        // position 3 gives child 3.
        list.setSelection(position);
        waitUntil("row " + position, () -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static int rows(OrdersActivity orders) {
        ListView list = orders.findViewById(R.id.listview);
        // Reports zero while there is no adapter or while the list is hidden at alpha 0; footer
        // views are subtracted so only order rows are counted.
        return list.getAdapter() == null || list.getAlpha() == 0 ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void selectTab(OrdersActivity orders, int position) {
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(position).view.performClick();
        waitUntil("tab " + position, () -> loaded(orders));
    }

    private static void waitForSnackbar(OrdersActivity orders, String message) {
        waitUntil("the snackbar \"" + message + "\"", () -> {
            // Looks up the Material snackbar's text view in the window and accepts only an exact,
            // visible match.
            View text = orders.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            return text != null && text.isShown() && message.equals(((TextView) text).getText().toString());
        });
    }

    private ProductActivity openProduct(OrdersActivity orders, int position, int line, String title) {
        // Each order row holds a horizontal strip of its product images; line is the adapter
        // position in that strip.
        RecyclerView strip = row(orders, position).findViewById(R.id.horizontal_grid_view);
        waitUntil("the product images", () -> strip.findViewHolderForAdapterPosition(line) != null);
        strip.findViewHolderForAdapterPosition(line).itemView.findViewById(R.id.btnClick).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // Waits for both the spinner to go and the expected title, so the later price checks see
        // the loaded product rather than placeholders.
        waitUntil("the product's details", () -> product.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && text(product.getWindow().getDecorView(), R.id.title).equals(title));
        return product;
    }

    @Test
    public void tabsListTheOrdersSixAPageAndLoadTheNextAtTheEnd() throws Exception {
        buyer("09129000001");
        // Placed first, so the paid order is the oldest and lands in row 6, on the second page.
        CheckoutResponse online = order("IPG", 14);
        HttpURLConnection bank = (HttpURLConnection) new URL(online.redirectUrl).openConnection();
        // Redirects are not followed, so the 302 itself is observed rather than the page it points
        // to.
        bank.setInstanceFollowRedirects(false);
        assertEquals(302, bank.getResponseCode()); // the bank's page: the order is paid
        List<String> ids = new ArrayList<>(); // newest first, as the list shows them
        // Inserting at index 0 keeps ids newest first: after six orders, ids.get(0) is the last
        // one placed.
        for (int i = 0; i < 6; i++) ids.add(0, order("DELIVER_TIME", 13).orderIdentifier);

        OrdersActivity orders = openOrders();
        // Seven orders with six per page, so the first page shows six rows from a single request.
        assertEquals(6, rows(orders));
        assertEquals(1, requests("GET /order/my-orders?"));
        View first = row(orders, 0);
        PreviousItemsObject o = serverOrder(ids.get(0));
        assertEquals(ids.get(0), text(first, R.id.title));
        assertEquals(CURRENT, text(first, R.id.status));
        assertEquals(o.createdAt, text(first, R.id.valueOrderDate));
        assertEquals("131,000 تومان", text(first, R.id.valueTotalAmount)); // 96,000 + 35,000 shipping
        assertEquals("خیابان آزادی، پلاک ۹", text(first, R.id.valueShippingAddress));
        assertEquals("سارا احمدی (09121111111)", text(first, R.id.valueReceiver));
        assertEquals(o.shipmentDetails.jalaliDeliveryDate, text(first, R.id.valueShippingDate));
        assertEquals("ساعت " + slot.startTime + " تا " + slot.endTime, text(first, R.id.valueShippingTime));
        assertEquals("پرداخت در محل", text(first, R.id.valuePaymentMethod));
        assertTrue(first.findViewById(R.id.valueNotPayed).isShown());

        // Bringing the first page's last row into view triggers the next page's request.
        row(orders, 5); // the end of the first page
        waitUntil("the second page", () -> rows(orders) == 7);
        assertEquals(1, requests("GET /order/my-orders?page=2&perPage=6&orderStatus=0"));
        View paid = row(orders, 6);
        assertEquals(online.orderIdentifier, text(paid, R.id.title));
        assertEquals("پرداخت اینترنتی", text(paid, R.id.valuePaymentMethod));
        assertFalse(paid.findViewById(R.id.valueNotPayed).isShown());
        // The general prefix gives 2 in total, so showing row 6, the last order, did not trigger a
        // request for a third page.
        assertEquals("the last page asks for no more", 2, requests("GET /order/my-orders?"));

        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick(); // nothing is ever delivered here
        // Idling the looper lets the tab change take effect, then the list is scrolled before the
        // answer arrives; the count below shows that scroll did not request another page.
        shadowOf(Looper.getMainLooper()).idle(); // a frame, then a scroll before the answer
        ListView list = orders.findViewById(R.id.listview);
        list.scrollListBy(-list.getHeight());
        waitUntil("tab 1", () -> loaded(orders));
        assertTrue(orders.findViewById(R.id.noItemLayout).isShown());
        assertEquals(0, rows(orders));
        // The tab's first page is requested with page=0, unlike the page=2 seen above for the next
        // page.
        assertEquals(1, requests("GET /order/my-orders?page=0&perPage=6&orderStatus=1"));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainAtTheEnd() {
        buyer("09129000008");
        // Seven orders leave exactly one order for the second page.
        for (int i = 0; i < 7; i++) order("DELIVER_TIME", 13);
        OrdersActivity orders = openOrders();
        // The stored access token is swapped for an invalid one so the next-page request fails
        // with the server's login message; the real token is kept for restoring.
        TokenResponse token = StoreClass.getTokenResponse(context);
        String accessToken = token.auth.accessToken;
        token.auth.accessToken = "expired";
        StoreClass.setTokenResponse(context, token);
        ((ListView) orders.findViewById(R.id.listview)).setSelection(5); // the end of the first page
        waitForSnackbar(orders, "لطفا ابتدا وارد حساب کاربری خود شوید.");
        // After the failure, the bottom spinner for the next page is hidden.
        assertFalse(orders.findViewById(R.id.progressBarBottom).isShown());

        // With the token restored, reaching row 5 again retries the page, so the page=2 request is
        // logged twice: once failed, once answered.
        token.auth.accessToken = accessToken;
        StoreClass.setTokenResponse(context, token);
        row(orders, 5);
        waitUntil("the second page", () -> rows(orders) == 7);
        assertEquals(2, requests("GET /order/my-orders?page=2&perPage=6&orderStatus=0"));
    }

    @Test
    public void emptyTabsShowTheNoOrderLayoutAndAServerErrorItsMessage() {
        // Only logs in, so this buyer has no orders at all.
        login("09129000002");
        OrdersActivity orders = openOrders();
        View noItem = orders.findViewById(R.id.noItemLayout);
        assertTrue(noItem.isShown());
        assertTrue(shownTexts(noItem).contains(context.getString(R.string.error_no_order)));
        assertEquals(0, rows(orders));

        // the session has ended on the server: the stored token no longer opens it
        TokenResponse token = StoreClass.getTokenResponse(context);
        token.auth.accessToken = "expired";
        StoreClass.setTokenResponse(context, token);
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(2).view.performClick();
        waitForSnackbar(orders, "لطفا ابتدا وارد حساب کاربری خود شوید."); // the server's message
        // On this error the empty-tab layout is hidden rather than shown, and the spinner still
        // goes away.
        assertFalse(noItem.isShown());
        assertTrue("the spinner goes", loaded(orders));
    }

    @Test
    public void detailButtonShowsTheOrdersLinesAndCosts() {
        buyer("09129000003");
        String id = order("DELIVER_TIME", 13, 14).orderIdentifier;
        OrdersActivity orders = openOrders();
        row(orders, 0).findViewById(R.id.btn_detail).performClick();
        // The sheet is found through the fragment manager; its view exists only once the fragment
        // has been created.
        waitUntil("the detail sheet", () -> detailSheet(orders) != null && detailSheet(orders).getView() != null);
        View sheet = detailSheet(orders).getView();
        assertEquals(id, text(sheet, R.id.titleText));
        assertEquals("وضعیت: " + CURRENT, text(sheet, R.id.statusText));
        assertEquals("سارا احمدی (09121111111)", text(sheet, R.id.receiverText));
        ListView lines = sheet.findViewById(R.id.listview);
        waitUntil("the order's lines", () -> lines.getChildCount() == 2);
        PreviousItemsObject o = serverOrder(id);
        // Each line shows its number, title, quantity and price.
        assertEquals(Arrays.asList("1", o.products.get(0).productTitle, "1", "96,000"), shownTexts(lines.getChildAt(0)));
        assertEquals(Arrays.asList("2", o.products.get(1).productTitle, "1", "136,000"), shownTexts(lines.getChildAt(1)));
        // 96,000 + 136,000 = 232,000 for the items.
        assertEquals("232,000", text(sheet, R.id.totalItemsAmountText));
        assertEquals("35,000", text(sheet, R.id.shippingCostText));
        assertEquals("8,000", text(sheet, R.id.profitText)); // 144,000 less 5% is 136,000
        // Items 232,000 plus 35,000 shipping gives 267,000.
        assertEquals("267,000", text(sheet, R.id.totalAmountText));
    }

    /**
     * Returns the first OrderDetailBottomSheet among the activity's fragments, or null while none
     * is attached.
     */
    private static Fragment detailSheet(OrdersActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (f instanceof OrderDetailBottomSheet) return f;
        return null;
    }

    @Test
    public void cancelAsksThenCancelsOnTheServerAndMovesTheOrderToTheCancelledTab() {
        buyer("09129000004");
        // Placed in this order, the newer order appears in row 0.
        String older = order("DELIVER_TIME", 13).orderIdentifier, newer = order("DELIVER_TIME", 13).orderIdentifier;
        OrdersActivity orders = openOrders();
        View row = row(orders, 0);
        assertEquals(newer, text(row, R.id.title));
        row.findViewById(R.id.btn_cancel).performClick();
        // The row's cancel button opens a confirmation dialog; its own btn_cancel, looked up in
        // the dialog, confirms.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(shownTexts(sheet.getWindow().getDecorView()).contains(context.getString(R.string.title_cancel_warning)));
        sheet.findViewById(R.id.btn_cancel).performClick();
        assertFalse(sheet.isShowing());

        waitForSnackbar(orders, "سفارش " + newer + " لغو شد.");
        // The current-orders tab reloads and now holds only the older order.
        waitUntil("the reloaded list", () -> loaded(orders) && rows(orders) == 1);
        assertEquals(older, text(row(orders, 0), R.id.title));
        assertEquals(CANCELLED, serverOrder(newer).orderStatus);
        assertEquals(CURRENT, serverOrder(older).orderStatus);

        selectTab(orders, 2);
        assertEquals(1, rows(orders));
        View cancelled = row(orders, 0);
        assertEquals(newer, text(cancelled, R.id.title));
        assertEquals(CANCELLED, text(cancelled, R.id.status));
        // Rows of cancelled orders do not show a cancel button.
        assertFalse(cancelled.findViewById(R.id.btn_cancel).isShown());

        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        // Switching to tab 0 and straight back to tab 2 leaves two answers in flight; the list
        // must end up showing only tab 2's result.
        tabs.getTabAt(0).view.performClick();
        tabs.getTabAt(2).view.performClick(); // before the current orders arrive
        waitUntil("tab 2", () -> loaded(orders));
        // Used only as a pause, so the late tab 0 answer has also arrived before the rows are
        // checked.
        requests("GET "); // both answers are in
        assertEquals(1, rows(orders));
        assertEquals(newer, text(row(orders, 0), R.id.title));
    }

    @Test
    public void cancelSheetLaterKeepsTheOrderAndARefusalShowsTheServersMessage() {
        buyer("09129000005");
        String id = order("DELIVER_TIME", 13).orderIdentifier;
        OrdersActivity orders = openOrders();
        row(orders, 0).findViewById(R.id.btn_cancel).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // btn_later closes the dialog; the zero count of DELETE lines shows no cancel request was
        // sent.
        sheet.findViewById(R.id.btn_later).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(0, requests("DELETE "));
        assertEquals(CURRENT, serverOrder(id).orderStatus);

        // Cancels through DataContainer while the screen still lists the order as current.
        ok(DataContainer.cancelOrder(context, id)); // cancelled meanwhile from another device
        row(orders, 0).findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        waitForSnackbar(orders, "این سفارش قابل لغو نیست."); // the server's refusal
        // After the refusal the tab reloads and is now empty.
        waitUntil("the tab again, without the order", () -> loaded(orders) && orders.findViewById(R.id.noItemLayout).isShown());
    }

    @Test
    public void productImageOpensTheProductWithItsPrice() {
        buyer("09129000006");
        // The strip lists product 14 first, so position 1 is product 13, priced at 96,000 as in
        // the list test.
        order("DELIVER_TIME", 14, 13);
        OrdersActivity orders = openOrders();
        ProductActivity product = openProduct(orders, 0, 1, "آب معدنی ۱.۵ لیتری");
        View page = product.getWindow().getDecorView();
        assertEquals("96,000", text(page, R.id.newPrice));
        assertTrue(page.findViewById(R.id.coordinator).isShown());

        product.findViewById(R.id.countText).performClick(); // the buyer types a count
        Dialog count = ShadowDialog.getLatestDialog();
        ((TextView) count.findViewById(R.id.countEdittext)).setText("3");
        count.findViewById(R.id.btn_select).performClick();
        // 3 × 96,000 = 288,000.
        assertEquals("288,000", text(page, R.id.newPriceBottom));
    }

    @Test
    public void aProductSoldOutSinceOpensAsNotInStock() {
        buyer("09129000007");
        int coffee = 22; // sells at most 2 a line
        List<String> ids = new ArrayList<>();
        try {
            int left;
            // Each round reads the remaining stock, puts min(2, left) units in the basket and
            // checks out with no extra ids, so each order holds only this product. For example, 5
            // in stock gives orders of 2, 2 and 1, and then the loop stops at 0.
            while ((left = Integer.parseInt(GSON.fromJson(ok(DataContainer.getProductDetail(context, coffee)), ProductResponse.class).availableQuantities)) > 0) {
                ok(DataContainer.addItemToBasket(context, ObjectGenerator.addBasketWithoutBasketIdObject(Math.min(2, left), coffee), false));
                ids.add(order("DELIVER_TIME").orderIdentifier);
            }
            OrdersActivity orders = openOrders();
            // The newest order's only line, position 0, is the now sold-out product.
            ProductActivity product = openProduct(orders, 0, 0, "قهوه فوری ۱۰۰ گرمی");
            View page = product.getWindow().getDecorView();
            assertEquals("موجود نیست", text(page, R.id.newPrice));
            assertTrue(page.findViewById(R.id.notInStockError).isShown());
            assertFalse(page.findViewById(R.id.coordinator).isShown());
        } finally {
            // Runs even when an assertion above fails, cancelling every order placed in the loop.
            for (String id : ids) ok(DataContainer.cancelOrder(context, id)); // the stock comes back
        }
    }
}
