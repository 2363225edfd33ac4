/*
 * Drives the app's basket sheet, the four checkout steps, the payment return and the address
 * screens under Robolectric against the in-process server that AppTest starts. Each test first
 * sets up state through DataContainer, the same client the app uses, for example logging in,
 * adding basket lines or saving addresses, then works the real views through tap, type, choose and
 * menu. It waits with await, which moves the main looper's clock until the views show the expected
 * answer. Started activities are taken from Robolectric's queue by nextScreen and built again by
 * screen, so the intents must be read in the order the app starts them. The tests share the static
 * server field and MainActivity's static session, which AppTest empties before each test.
 */
package com.selteto.bonakmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selteto.bonakmarket.activities.AddressActivity;
import com.selteto.bonakmarket.activities.CheckOutActivity;
import com.selteto.bonakmarket.activities.LoginActivity;
import com.selteto.bonakmarket.activities.MainActivity;
import com.selteto.bonakmarket.activities.UserProfileActivity;
import com.selteto.bonakmarket.bottomsheets.AddressBottomSheet;
import com.selteto.bonakmarket.bottomsheets.BasketBottomSheet;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.customs.WorkaroundMapFragment;
import com.selteto.bonakmarket.models.GeneralResponse;
import com.selteto.bonakmarket.models.TokenResponse;
import com.selteto.bonakmarket.utils.StoreClass;
import com.selteto.bonakmarket.utils.TransferClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.FileReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import shopserver.ShopServer;

/** Issue 8: the basket sheet and its gates, the four checkout steps with the payment return, addresses. */
@Config(qualifiers = "w400dp-h1600dp")
public class CheckoutTest extends AppTest {

    /**
     * A guest's basket lives under the basket id MainActivity holds, not under a phone number, so
     * its contents are read back with guestBasket rather than server.basketOf.
     */
    @Test
    public void aGuestChangesTheBasketLinesUntilItIsEmpty() {
        // The activity is built before basketId is read, because AppTest's clearSession left that
        // static field null and this test relies on the activity's setup to fill it.
        MainActivity main = main();
        String id = MainActivity.basketId;
        // Argument order is basket id, quantity, product: product 7 gets 2 and product 2 gets 1.
        // The later checks confirm this, with product 7 showing "2" and product 2 going from 1 to
        // 2 on its plus.
        ok(DataContainer.addItemToBasket(app(), ObjectGenerator.addBasketObject(id, 2, 7), true));   // discounted
        ok(DataContainer.addItemToBasket(app(), ObjectGenerator.addBasketObject(id, 1, 2), true));
        // Opening on product 7's title waits until that row exists and the sheet's spinner is
        // gone, so every figure read below belongs to a loaded basket.
        View sheet = openBasket(main, title(7)).getView();
        // The expected amounts come from the server's own costs and pass through money(), so the
        // test checks the sheet's formatting and placement rather than fixed numbers.
        JsonObject costs = guestBasket(id).getAsJsonObject("costs");
        assertEquals("2", text(row(sheet, title(7)), R.id.countText));
        assertTrue(text(sheet, R.id.shipmentCost).contains(money(costs, "shipmentCost")));
        // The free-shipment bar's maximum is the server's freeShipmentMinimum and its progress is
        // the current cart total.
        ProgressBar toFree = sheet.findViewById(R.id.pbLoadingProgress);
        assertEquals(costs.get("freeShipmentMinimum").getAsInt(), toFree.getMax());
        assertEquals(costs.get("totalCartAmount").getAsInt(), toFree.getProgress());
        assertTrue(text(sheet, R.id.profitText).contains(money(costs, "totalDiscount")));
        assertTrue(text(sheet, R.id.btn_next).contains(money(costs, "totalCartAmount")));

        // The plus on product 2 takes it from 1 to 2. The count is then set to an absolute 3 for
        // product 7 through the dialog opened from its count text.
        tap(row(sheet, title(2)), R.id.btn_plus);
        await("the plus", () -> "2".equals(text(row(sheet, title(2)), R.id.countText)));
        View count = countDialog(row(sheet, title(7)));
        type(count, R.id.countEdittext, "3");
        tap(count, R.id.btn_select);
        await("the count", () -> "3".equals(text(row(sheet, title(7)), R.id.countText)));
        // Map.equals ignores order, so the LinkedHashMap from lines() matches Map.of however the
        // server orders its items. Here it expects {2=2, 7=3}.
        assertEquals(Map.of(2, 2, 7, 3), lines(guestBasket(id)));
        assertTrue(text(sheet, R.id.btn_next).contains(money(guestBasket(id).getAsJsonObject("costs"), "totalCartAmount")));

        // The discounted line is removed first so that the remaining line can be checked for an
        // empty old price.
        tap(row(sheet, title(7)), R.id.btn_remove);
        await("one line", () -> row(sheet, title(7)) == null);
        assertEquals("no old price on the line without a discount", "", text(row(sheet, title(2)), R.id.originalPrice));
        tap(row(sheet, title(2)), R.id.btn_remove);
        // When the last line goes, the empty message is shown and the bottom bar with the next
        // button is hidden.
        await("the empty basket", () -> sheet.findViewById(R.id.emptyErrorText).isShown());
        assertFalse(sheet.findViewById(R.id.bottom_layout).isShown());
        assertEquals(Map.of(), lines(guestBasket(id)));
    }

    /**
     * A logged-in user's basket is kept on the server under the phone number. add() therefore uses
     * the variant without a basket id, and server.basketOf reads the basket back.
     */
    @Test
    public void aUsersBasketKeepsTheSellLimitAndTheCountRulesAndReachesFreeShipment() {
        String phone = "09128000001";
        login(phone);
        // Five of product 19 leave room for exactly one plus before its limit of 6 is reached.
        add(19, 5);   // sell limit 6
        add(2, 1);
        BasketBottomSheet basket = openBasket(main(), title(19));
        // The snackbar is searched for in the dialog's decor view, not in the sheet's content
        // view, which is why both are kept.
        View sheet = basket.getView(), window = basket.getDialog().getWindow().getDecorView();
        // The first plus reaches 6. The second goes past the limit and must show the limit message
        // instead.
        tap(row(sheet, title(19)), R.id.btn_plus);
        await("the plus", () -> "6".equals(text(row(sheet, title(19)), R.id.countText)));
        tap(row(sheet, title(19)), R.id.btn_plus);
        String limit = "برای این محصول محدودیت تعداد 6 اعمال شده است.";
        snack(window, limit);
        // The same message is expected again next, so the test waits for the first snackbar to
        // disappear. Otherwise the second check could match the old one.
        await("the message gone", () -> window.findViewById(com.google.android.material.R.id.snackbar_text) == null);
        // Typing 7 in the count dialog is refused with the same message. btn_later then closes the
        // dialog, and the server still holds 6 of product 19.
        View count = countDialog(row(sheet, title(19)));
        type(count, R.id.countEdittext, "7");
        tap(count, R.id.btn_select);
        snack(window, limit);
        tap(count, R.id.btn_later);
        assertEquals(Map.of(19, 6, 2, 1), server.basketOf(phone));

        // The minus on a line of 1 neither removes the line nor goes to 0.
        tap(row(sheet, title(2)), R.id.btn_mines);   // a line of 1 stays 1
        // An always-true condition still runs one round of the looper with the clock moved on, so
        // an answer to the minus already posted is applied before the count is read.
        await("a moment", () -> true);
        assertEquals("1", text(row(sheet, title(2)), R.id.countText));
        // Before the count is raised, the cart is still under the free-shipment minimum, so the
        // shipment cost row is shown.
        assertTrue(sheet.findViewById(R.id.shipmentLayout).isShown());
        // One dialog is reused for all three inputs. Empty, "0" and "00" are each refused with
        // error_count, and the dialog stays open after each.
        count = countDialog(row(sheet, title(2)));
        for (String wrong : new String[]{"", "0", "00"}) {
            type(count, R.id.countEdittext, wrong);
            tap(count, R.id.btn_select);
            snack(window, str(R.string.error_count));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // Seven of product 2 lifts the total over the free-shipment minimum: the free-shipment
        // text appears and the cost row hides. One minus to 6 brings the cost row back.
        type(count, R.id.countEdittext, "7");
        tap(count, R.id.btn_select);
        await("free shipment", () -> sheet.findViewById(R.id.freeShipmentText).isShown());
        assertFalse(sheet.findViewById(R.id.shipmentLayout).isShown());
        tap(row(sheet, title(2)), R.id.btn_mines);
        await("the minus, and shipment costs again", () -> "6".equals(text(row(sheet, title(2)), R.id.countText))
                && sheet.findViewById(R.id.shipmentLayout).isShown());
        // After product 19 is removed, the server holds only product 2 with 6.
        tap(row(sheet, title(19)), R.id.btn_remove);
        await("one line", () -> row(sheet, title(19)) == null);
        assertEquals(Map.of(2, 6), server.basketOf(phone));
    }

    /**
     * Four gates of the basket's next button run in turn, each on a fresh session: guest,
     * incomplete profile, unapproved legal person, approved legal person. Then comes a user whose
     * line went out of stock.
     */
    @Test
    public void theBasketSendsGuestsToLoginAndIncompleteOrUnapprovedUsersAwayAndNamesLinesOutOfStock() {
        MainActivity main = main();
        // The guest line uses the basket id; the guest's next opens LoginActivity with error_login
        // in its "text" extra.
        ok(DataContainer.addItemToBasket(app(), ObjectGenerator.addBasketObject(MainActivity.basketId, 1, 5), true));
        BasketBottomSheet sheet = next(main);
        assertEquals(str(R.string.error_login), started(LoginActivity.class).getStringExtra("text"));
        // The guest's sheet stays open and is closed by the test. The incomplete user's sheet
        // closes by itself, so awaitClosed(false) only waits.
        awaitClosed(sheet, true);

        // freshStart logs in a phone with no profile. Next then opens UserProfileActivity with
        // registerStatus 1.
        freshStart("09128000002");
        add(5, 1);
        sheet = next(main());
        assertEquals(1, started(UserProfileActivity.class).getIntExtra("registerStatus", 0));
        awaitClosed(sheet, false);

        // The legal profile is saved through the first login's token. The second login repeats the
        // pattern customer() uses before the basket is filled.
        String legal = "09128000003";
        freshStart(legal);
        ok(DataContainer.setJuridicalProfile(app(), legalPerson()));
        login(legal);
        add(5, 1);
        sheet = next(main());
        // An unapproved legal profile gives error_juridical_info and starts no screen.
        snack(window(sheet), str(R.string.error_juridical_info));
        assertNull(nextScreen());
        awaitClosed(sheet, true);

        // After server-side approval, a new session and main screen are needed. The test waits for
        // MainActivity.juridicalObject to load before pressing next; the line for product 5 added
        // earlier is still in this user's server basket.
        server.approveJuridical(legal);
        freshStart(legal);
        main = main();
        await("the legal person's info", () -> MainActivity.juridicalObject != null);
        next(main);
        started(CheckOutActivity.class);

        // clearSession drops the legal person's session before customer() logs in the new phone.
        String phone = "09128000004";
        clearSession();
        customer(phone);
        add(24, 1);
        add(2, 1);
        // Another customer buys every available unit of product 24, so this user's line for it is
        // out of stock when the basket reloads.
        String order = buyAll("09128000005", 24);
        login(phone);
        sheet = openBasket(main(), title(24));
        // The out-of-stock line shows its error in place of the green amount, while product 2's
        // line keeps the amount.
        assertTrue(row(sheet.getView(), title(24)).findViewById(R.id.notInStockError).isShown());
        assertFalse(row(sheet.getView(), title(24)).findViewById(R.id.greenAmountLayout).isShown());
        assertTrue(row(sheet.getView(), title(2)).findViewById(R.id.greenAmountLayout).isShown());
        tap(sheet.getView(), R.id.btn_next);
        // The refusal lists each unavailable title after "- ", with notAvailable on the next line,
        // and nothing is started.
        snack(window(sheet), "- " + title(24) + "\n" + str(R.string.notAvailable));
        assertNull(nextScreen());
        // Cancelling the buyer's order as the buyer returns the stock, since the same server
        // serves the class's later tests.
        login("09128000005");
        ok(DataContainer.cancelOrder(app(), order));   // the stock comes back
    }

    /**
     * Two addresses are saved: one through the address() helper and one directly with other
     * values, so the address step has more than one row.
     */
    @Test
    public void aUserChecksOutStepByStepPayingOnDeliveryAndMainShowsTheOrder() {
        String phone = "09128000010";
        customer(phone);
        address("خیابان انقلاب", "رضا", null, null);
        ok(DataContainer.addAddress(app(), ObjectGenerator.addAddressObject("چهارباغ", "301", "09121112233", null, null, "3", "کاوه")));
        add(2, 2);
        add(7, 1);
        // The controller is kept so that pause and resume can make MainActivity show the order
        // dialog after checkout.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await("the profile", () -> MainActivity.userObject != null && MainActivity.userObject.name != null);
        BasketBottomSheet sheet = next(main.get());
        CheckOutActivity c = screen(CheckOutActivity.class);
        awaitClosed(sheet, false);

        // Each choice moves one step forward. The back press and btn_back each move back exactly
        // one step, and a step can be chosen again after going back.
        awaitStep(c, 0);
        choose(stepRow(c, "رضا"));
        awaitStep(c, 1);
        c.onBackPressed();
        awaitStep(c, 0);
        choose(stepRow(c, "رضا"));
        awaitStep(c, 1);
        // The 09:00 slot is full and is refused with a snackbar. The test stays on the time step,
        // as the window title still shows the time hint.
        choose(stepRow(c, "ساعت 09:00"));   // full tomorrow
        assertTrue(text(step(c), R.id.titleText).startsWith(str(R.string.title_choose_time_1)));
        snack(window(c), "زمان انتخاب شده پر می باشد، لطفا زمان دیگری را انتخاب نمایید.");
        assertEquals(str(R.string.title_choose_time_hint), text(window(c), R.id.title_text));
        choose(stepRow(c, "ساعت 12:00"));
        awaitStep(c, 2);
        tap(window(c), R.id.btn_back);
        awaitStep(c, 1);
        choose(stepRow(c, "ساعت 12:00"));
        awaitStep(c, 2);
        // Waiting for the POS method's row, which the comment marks as the last of the four, makes
        // sure the method list is loaded before one is chosen.
        stepRow(c, methodTitle("BAROOK_POS"));   // the last of the four
        choose(stepRow(c, methodTitle("DELIVER_TIME")));
        awaitStep(c, 3);

        View verify = step(c);
        // The verify step's total appears only once the costs have loaded, and they are compared
        // with the server's getShipmentCost.
        await("the costs", () -> verify.findViewById(R.id.totalPrice) != null);
        JsonObject costs = json(DataContainer.getShipmentCost(app())).getAsJsonObject("cost");
        assertEquals("2", text(stepRow(c, title(2)), R.id.chosenCount));
        assertEquals("1", text(stepRow(c, title(7)), R.id.chosenCount));
        assertEquals(money(costs, "totalOrderAmount"), text(verify, R.id.totalPrice));
        assertEquals(money(costs, "totalDiscount"), text(verify, R.id.profitPrice));
        assertEquals("رضا", text(verify, R.id.receiverText));
        assertTrue(text(verify, R.id.timeText).contains("12:00"));

        // Placing the order finishes the activity and empties the server basket. The newest order,
        // from getPreviousOrders(1, 0), carries the payment method's title, the payable amount the
        // verify step showed, and the chosen time range.
        tap(verify, R.id.btn_next);
        await("the order placed", c::isFinishing);
        assertEquals(Map.of(), server.basketOf(phone));
        JsonObject order = json(DataContainer.getPreviousOrders(app(), 1, 0)).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(methodTitle("DELIVER_TIME"), order.get("paymentMethod").getAsString());
        assertEquals("the shipping the verify step showed", text(verify, R.id.totalPrice), money(order, "orderPayableAmount"));
        assertTrue(order.getAsJsonObject("shipmentDetails").get("timeRange").getAsString().contains("12:00"));

        // Pausing and resuming MainActivity is what shows the order dialog. The dialog shows the
        // order identifier and hint_checkout1.
        main.pause().resume();
        View done = window(ShadowDialog.getLatestDialog());
        assertEquals(order.get("orderIdentifier").getAsString(), text(done, R.id.orderIdText));
        assertTrue(shownTexts(done).contains(str(R.string.hint_checkout1)));
    }

    /**
     * Three payment methods are tried against one main screen. For IPG the browser's redirect is
     * followed; for BAROOK_CPG the return link is built as if back unpaid; for BAROOK_POS no
     * browser is opened.
     */
    @Test
    public void onlinePaymentReturnsThroughThePayPageAndPosOrdersShowTheirSheet() throws Exception {
        customer("09128000011");
        address("میدان ونک", "مینا", null, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await("the profile", () -> MainActivity.userObject != null && MainActivity.userObject.name != null);

        // For IPG the app opens a VIEW intent on server_url plus "pay/", and the link's last path
        // segment is the order identifier.
        placeOrder(main.get(), "IPG");
        Intent browser = nextScreen();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith(str(R.string.server_url) + "pay/"));
        // The pay page is fetched with redirects off, so the 302's Location header is the link the
        // browser would give back to the app.
        HttpsURLConnection page = (HttpsURLConnection) new URL(browser.getDataString()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        View paid = returnToApp(page.getHeaderField("Location"));
        String order = browser.getData().getLastPathSegment();
        assertTrue(shownTexts(paid).contains(str(R.string.text_payment_success)));
        assertEquals(order, text(paid, R.id.orderIdText));
        // The server marks the IPG order paid. btn_later dismisses the success sheet before the
        // next order.
        assertTrue(orderOnServer(order).get("isPaid").getAsBoolean());
        tap(paid, R.id.btn_later);

        // The return link here is built by the test without visiting the pay page, so the order
        // stays unpaid and the failure sheet is shown. That sheet's btn_orders starts
        // CheckOutActivity.
        placeOrder(main.get(), "BAROOK_CPG");
        order = nextScreen().getData().getLastPathSegment();   // back from the bank without paying
        View failed = returnToApp("bonakmarket://payment?orderIdentifier=" + order);
        assertTrue(shownTexts(failed).contains(str(R.string.text_payment_failed)));
        tap(failed, R.id.btn_orders);
        started(CheckOutActivity.class);

        // A POS order opens no browser. Pause and resume show its own dialog, whose order id the
        // server reports with the POS method's title.
        placeOrder(main.get(), "BAROOK_POS");
        main.pause().resume();
        View pos = window(ShadowDialog.getLatestDialog());
        assertTrue(shownTexts(pos).contains(str(R.string.hint_barook_checkout1)));
        assertEquals(methodTitle("BAROOK_POS"), orderOnServer(text(pos, R.id.orderIdText)).get("paymentMethod").getAsString());
    }

    /**
     * The only address is deleted from the address step, a new one is added through the sheet, and
     * the checkout runs to the verify step. There a line is removed, then the order is refused
     * twice, first by eligibility and then with the server stopped.
     */
    @Test
    public void checkoutDeletesAndAddsAddressesDropsALineAndStopsWhenNotEligible() {
        String phone = "09128000012";
        customer(phone);
        address("خیابان قدیمی", "قدیمی", null, null);
        add(2, 1);
        add(5, 1);
        TransferClass.openCheckOutActivity(main());
        CheckOutActivity c = screen(CheckOutActivity.class);
        menu(stepRow(c, "قدیمی"), R.id.menu_delete);
        await("no address", () -> step(c).findViewById(R.id.emptyErrorText).isShown());
        assertEquals(0, addresses().size());

        tap(step(c), R.id.btn_new_address);
        // The address sheet is found in the step fragment's child fragment manager, not in the
        // activity's.
        Fragment list = c.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        View form = awaitSheet(list.getChildFragmentManager(), AddressBottomSheet.class).getView();
        // The next button is enabled only after the cities have loaded, so the province menu below
        // has data.
        await("the cities", () -> form.findViewById(R.id.btn_next).isEnabled());
        tap(form, R.id.provincesButton);
        // The city is picked from the latest popup right after the province, without a tap on the
        // city button. The test relies on the province choice leaving the city menu as the latest
        // popup.
        pick("تهران");
        pick("شهریار");
        type(form, R.id.receiverAddressEdittext, "بلوار اصلی");
        type(form, R.id.receiverPhoneNumberEdittext, "09123334455");
        type(form, R.id.receiverNameEdittext, "امیر");
        tap(form, R.id.btn_next);
        // The new address's row appears in the address step and is chosen. The server stored the
        // picked city.
        choose(stepRow(c, "امیر"));
        assertEquals("شهریار", addresses().get(0).getAsJsonObject().getAsJsonObject("city").get("name").getAsString());
        awaitStep(c, 1);
        choose(stepRow(c, "ساعت 18:00"));
        awaitStep(c, 2);
        choose(stepRow(c, methodTitle("DELIVER_TIME")));
        awaitStep(c, 3);

        View verify = step(c);
        // Removing product 5 on the verify step changes the server basket to {2=1} and reloads the
        // total, which must equal the server's new totalOrderAmount.
        tap(stepRow(c, title(5)), R.id.btn_remove);
        await("one line", () -> rowIn(step(c), title(5)) == null && verify.findViewById(R.id.totalPrice) != null);
        assertEquals(Map.of(2, 1), server.basketOf(phone));
        assertEquals(money(json(DataContainer.getShipmentCost(app())).getAsJsonObject("cost"), "totalOrderAmount"),
                text(verify, R.id.totalPrice));

        // A legal profile awaiting approval makes the server refuse the order. The snackbar shows
        // the first of the server's eligibility errors, the button label comes back, the activity
        // stays open and the basket is unchanged.
        ok(DataContainer.setJuridicalProfile(app(), legalPerson()));   // now waits for approval
        String label = text(verify, R.id.btn_next);
        tap(verify, R.id.btn_next);
        snack(window(c), json(DataContainer.eligibility(app())).getAsJsonArray("errors").get(0).getAsString());
        assertEquals(label, text(verify, R.id.btn_next));
        assertFalse(c.isFinishing());
        assertEquals(Map.of(2, 1), server.basketOf(phone));

        // With the server stopped, removing a line and placing the order must fail quietly: the
        // spinner goes and the button label comes back. The finally block restarts the server even
        // if an assertion fails, so the class's later tests still have one.
        server.stop();   // the server is gone: removing a line and placing the order fail
        try {
            tap(stepRow(c, title(2)), R.id.btn_remove);
            await("the list's spinner gone", () -> !verify.findViewById(R.id.progressBar).isShown());
            tap(verify, R.id.btn_next);
            await("the button back", () -> label.equals(text(verify, R.id.btn_next)));
        } finally {
            server = ShopServer.start(8443);
        }

        // btn_back walks from step 3 back through 2, 1 and 0. One more press finishes the
        // activity.
        for (int step = 2; step >= 0; step--) {
            tap(window(c), R.id.btn_back);
            awaitStep(c, step);
        }
        tap(window(c), R.id.btn_back);
        assertTrue(c.isFinishing());
    }

    /**
     * Each step is reached with a session the server no longer knows, and each must show the
     * server's own refusal for it.
     */
    @Test
    public void theCheckoutStepsShowTheServersOwnRefusal() {
        String phone = "09128000015";
        customer(phone);
        String gone = address("خیابان دوم", "نادر", null, null);
        address("خیابان سوم", "ژاله", null, null);
        add(2, 1);
        TransferClass.openCheckOutActivity(main());
        // The session is made invalid after the app has queued the checkout intent, so the
        // activity built from that intent starts its first load without a valid session.
        expireSession();
        ActivityController<CheckOutActivity> checkout = Robolectric.buildActivity(CheckOutActivity.class, started(CheckOutActivity.class)).setup();
        CheckOutActivity c = checkout.get();
        snack(window(c), LOGIN_FIRST);

        login(phone);
        // After logging in again, pause and resume make the address step load the addresses.
        checkout.pause().resume();
        View row = stepRow(c, "نادر");
        // The address is deleted on the server while its row is still shown, so the row's delete
        // gets the server's not-found refusal.
        ok(DataContainer.deleteAddress(app(), gone));   // deleted elsewhere meanwhile
        menu(row, R.id.menu_delete);
        snack(window(c), "آدرس مورد نظر یافت نشد.");

        // With an expired session, choosing an address still moves to the time step, and the
        // refusal appears there.
        expireSession();
        choose(stepRow(c, "ژاله"));
        awaitStep(c, 1);
        snack(window(c), LOGIN_FIRST);

        login(phone);
        tap(window(c), R.id.btn_back);
        awaitStep(c, 0);
        choose(stepRow(c, "ژاله"));
        choose(stepRow(c, "ساعت 12:00"));
        awaitStep(c, 2);
        // Choosing the payment method still moves to the verify step, whose cost request is
        // refused. The spinner must then go away.
        expireSession();
        choose(stepRow(c, methodTitle("DELIVER_TIME")));
        awaitStep(c, 3);
        snack(window(c), LOGIN_FIRST);
        await("the spinner gone", () -> !step(c).findViewById(R.id.progressBar).isShown());
    }

    /**
     * The profile tab's address item opens AddressActivity. There the address is edited on the map
     * sheet and then deleted.
     */
    @Test
    public void theProfileMenusAddressesAreEditedOnTheMapAndDeleted() {
        customer("09128000013");
        address("خیابان ولیعصر", "لیلا", 35.70, 51.40);
        MainActivity main = main();
        await("the profile", () -> MainActivity.userObject != null);
        // btn_2 in MainActivity's window opens the tab whose list shows the setting_10 item.
        tap(window(main), R.id.btn_2);
        String label = str(R.string.setting_10);
        await("the addresses item", () -> rowIn(main.findViewById(R.id.frameLayout), label) != null);
        rowIn(main.findViewById(R.id.frameLayout), label).performClick();
        AddressActivity screen = screen(AddressActivity.class);
        assertEquals("خیابان ولیعصر", text(listRow(screen, "لیلا"), R.id.addressText));

        menu(listRow(screen, "لیلا"), R.id.menu_edit);
        AddressBottomSheet sheet = awaitSheet(screen.getSupportFragmentManager(), AddressBottomSheet.class);
        View form = sheet.getView();
        // The sheet is waited for until it has a height, that is until it is laid out, before its
        // fields and map are read.
        await("the form on screen", () -> form.getHeight() > 0);
        assertEquals("تهران", text(form, R.id.provincesButton));
        assertEquals("09121112233", text(form, R.id.receiverPhoneNumberEdittext));
        // The map's camera starts on the stored coordinates 35.70 and 51.40.
        GoogleMap map = map(sheet);
        assertCamera(map, 35.70, 51.40);
        type(form, R.id.receiverAddressEdittext, "خیابان آزادی");
        await("the cities", () -> form.findViewById(R.id.btn_next).isEnabled());
        tap(form, R.id.cityButton);
        pick("شهریار");
        assertEquals("شهریار", text(form, R.id.cityButton));
        // Moving the camera stands for the user panning. The saved address takes the camera's
        // target, 35.72 and 51.42, as its coordinates.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.72, 51.42), 17));   // the user pans
        tap(form, R.id.btn_next);
        // The list shows the new street. The server's first address holds the new street, the city
        // and the panned position.
        listRow(screen, "خیابان آزادی");
        JsonObject saved = addresses().get(0).getAsJsonObject();
        assertEquals("خیابان آزادی", saved.get("address").getAsString());
        assertEquals("شهریار", saved.getAsJsonObject("city").get("name").getAsString());
        assertEquals(35.72, saved.get("latitude").getAsDouble(), 1e-9);
        assertEquals(51.42, saved.get("longitude").getAsDouble(), 1e-9);

        // The edited row still carries the receiver's name, so it is found by that name for the
        // delete.
        menu(listRow(screen, "لیلا"), R.id.menu_delete);
        await("no address", () -> screen.findViewById(R.id.emptyErrorText).isShown());
        assertEquals(0, addresses().size());
    }

    /**
     * A new address's fields are checked in a fixed order: province, city, address, phone, name.
     * Each check's message must appear before the next field is filled, and nothing is saved.
     */
    @Test
    public void aNewAddressIsCheckedInOrderAndTakesTheLocationOnlyWithPermission() {
        customer("09128000014");
        TransferClass.openAddressActivity(main());
        AddressActivity screen = screen(AddressActivity.class);
        await("no address", () -> screen.findViewById(R.id.emptyErrorText).isShown());
        tap(window(screen), R.id.btn_new_address);
        AddressBottomSheet sheet = awaitSheet(screen.getSupportFragmentManager(), AddressBottomSheet.class);
        View form = sheet.getView(), window = window(sheet);
        await("the cities", () -> form.findViewById(R.id.btn_next).isEnabled());

        tap(form, R.id.btn_next);
        snack(window, str(R.string.error_province));
        tap(form, R.id.provincesButton);
        pick("البرز");
        tap(form, R.id.btn_next);
        snack(window, str(R.string.error_city));
        pick("کرج");
        tap(form, R.id.btn_next);
        snack(window, str(R.string.error_receiver_address));
        type(form, R.id.receiverAddressEdittext, "میدان آزادگان");
        // A 7-digit phone is refused with error_receiver_phoneNumber, and the 11-digit one passes.
        type(form, R.id.receiverPhoneNumberEdittext, "0912345");
        tap(form, R.id.btn_next);
        snack(window, str(R.string.error_receiver_phoneNumber));
        type(form, R.id.receiverPhoneNumberEdittext, "09125556677");
        tap(form, R.id.btn_next);
        snack(window, str(R.string.error_receiver_name));
        type(form, R.id.receiverNameEdittext, "بهرام");
        assertEquals(0, addresses().size());

        // The checkbox shows the map and its location button.
        tap(form, R.id.checkbox);
        GoogleMap map = map(sheet);
        await("the location button", () -> form.findViewById(R.id.btnLocation).isShown());
        tap(form, R.id.btnLocation);
        // The first location tap asks for fine location. Once it is denied, the dialog's settings
        // button opens the location source settings.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        tap(window(ShadowDialog.getLatestDialog()), R.id.btn_setting);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextScreen().getAction());

        // With permission granted and GPS on, the tap shows error_my_location until a fix arrives.
        // The simulated fix then moves the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(form, R.id.btnLocation);
        snack(window, str(R.string.error_my_location));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.81);
        fix.setLongitude(50.99);
        shadowOf(locations).simulateLocation(fix);   // the first fix after the request
        // An exact comparison is used because the fix's latitude is set to exactly that value.
        await("the camera on the fix", () -> map.getCameraPosition().target.latitude == 35.81);
        assertCamera(map, 35.81, 50.99);

        // A session the server no longer knows: the sheet shows the server's own refusal.
        TokenResponse token = StoreClass.getTokenResponse(app());
        // The expired token makes saving fail. The expected text is the first error the server
        // gives getUserAddresses for the same token, and the original token is then put back.
        String accessToken = token.auth.accessToken;
        token.auth.accessToken = "expired";
        StoreClass.setTokenResponse(app(), token);
        tap(form, R.id.btn_next);
        snack(window, JsonParser.parseString(DataContainer.getUserAddresses(app()).error).getAsJsonObject().getAsJsonArray("errors").get(0).getAsString());
        token.auth.accessToken = accessToken;
        StoreClass.setTokenResponse(app(), token);

        // The save now succeeds with the chosen city, the phone and the fix's coordinates. The
        // sheet closes and leaves no location update listener registered.
        tap(form, R.id.btn_next);
        listRow(screen, "بهرام");
        JsonObject saved = addresses().get(0).getAsJsonObject();
        assertEquals("کرج", saved.getAsJsonObject("city").get("name").getAsString());
        assertEquals("09125556677", saved.get("contactNumber").getAsString());
        assertEquals(35.81, saved.get("latitude").getAsDouble(), 1e-9);
        assertEquals(50.99, saved.get("longitude").getAsDouble(), 1e-9);
        await("the sheet closed", () -> !sheet.isAdded());
        assertTrue("the sheet's location updates go with it", shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    // ---- what the user does ----

    private static MainActivity main() {
        // The activity is taken through the whole setup lifecycle, create to resume, before it is
        // returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds the screen from the intent the app last started, after checking its class, so the
     * app's extras reach the activity. That intent is used up from Robolectric's queue.
     */
    private static <T extends Activity> T screen(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /**
     * The sheet is found in MainActivity's fragment manager. An empty line matches the first row
     * that shows any text, so next() waits for any loaded row.
     */
    private static BasketBottomSheet openBasket(MainActivity main, String line) {
        tap(window(main), R.id.btn_basket);
        BasketBottomSheet sheet = awaitSheet(main.getSupportFragmentManager(), BasketBottomSheet.class);
        await("the line " + line, () -> row(sheet.getView(), line) != null && !sheet.getView().findViewById(R.id.progressBar).isShown());
        return sheet;
    }

    /**
     * The sheet is returned so the caller can check whether it closes after next.
     */
    private static BasketBottomSheet next(MainActivity main) {
        BasketBottomSheet sheet = openBasket(main, "");
        tap(sheet.getView(), R.id.btn_next);
        return sheet;
    }

    /**
     * Sheets that stay open after next are closed through btn_close. With close false the sheet
     * must close by itself.
     */
    private static void awaitClosed(DialogFragment sheet, boolean close) {
        if (close) tap(sheet.getView(), R.id.btn_close);
        await("the sheet closed", () -> !sheet.isAdded());
    }

    /**
     * Tapping the count text opens the count dialog, and its window is where the dialog's fields
     * are found.
     */
    private static View countDialog(View row) {
        tap(row, R.id.countText);
        return window(ShadowDialog.getLatestDialog());
    }

    /**
     * Adds one of product 5 and walks all four steps, choosing the first address row, since the
     * empty text matches any row, and the 12:00 slot.
     */
    private void placeOrder(MainActivity main, String method) {
        add(5, 1);
        next(main);
        CheckOutActivity c = screen(CheckOutActivity.class);
        awaitStep(c, 0);
        choose(stepRow(c, ""));
        awaitStep(c, 1);
        choose(stepRow(c, "ساعت 12:00"));
        awaitStep(c, 2);
        choose(stepRow(c, methodTitle(method)));
        awaitStep(c, 3);
        await("the costs", () -> step(c).findViewById(R.id.totalPrice) != null);
        tap(step(c), R.id.btn_next);
        await("the order placed", c::isFinishing);
    }

    /** The browser hands the link to the app: a VIEW intent resolved through the manifest. */
    private static View returnToApp(String link) {
        // CATEGORY_BROWSABLE makes this the kind of VIEW intent a browser sends. Resolving it
        // through the package manager checks that the manifest routes the link to MainActivity.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        String target = app().getPackageManager().resolveActivity(back, 0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), target);
        Robolectric.buildActivity(MainActivity.class, back.setClassName(app(), target)).setup();
        // The payment result sheet is recognised by its btn_orders, which tells it apart from
        // other dialogs.
        await("the payment sheet", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_orders) != null);
        return window(ShadowDialog.getLatestDialog());
    }

    /** Presses the shown popup menu's item with that title. */
    private static void pick(String title) {
        // Every item with that title is pressed, not only the first.
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().toString().equals(title)) press(menu.getItem(i));
    }

    /**
     * Opens the row's more menu and presses the item with that id.
     */
    private static void menu(View row, int item) {
        tap(row, R.id.moreButton);
        press(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item));
    }

    /**
     * Calls the popup's click listener directly and asserts it reported the item handled.
     */
    private static void press(android.view.MenuItem item) {
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(item));
    }

    /**
     * A one-element array holds the map because the callback lambda cannot assign a local. await
     * runs the looper until the callback has fired.
     */
    private static GoogleMap map(AddressBottomSheet sheet) {
        GoogleMap[] map = new GoogleMap[1];
        ((WorkaroundMapFragment) sheet.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        await("the map", () -> map[0] != null);
        return map[0];
    }

    /**
     * Compares the camera's target to within 1e-9.
     */
    private static void assertCamera(GoogleMap map, double latitude, double longitude) {
        assertEquals(latitude, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(longitude, map.getCameraPosition().target.longitude, 1e-9);
    }

    /**
     * performClick returns true only when a click listener ran, so a button with no listener fails
     * here.
     */
    private static void tap(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    /**
     * Steps choose a row through its btnClick view.
     */
    private static void choose(View row) {
        tap(row, R.id.btnClick);
    }

    /**
     * Sets the text directly, with no key events; the screens read it only when a button is
     * pressed.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    // ---- what the screens show ----

    private static final int[] TITLES = {R.string.title_choose_address, R.string.title_choose_time_hint, R.string.title_choose_payment, R.string.title_verify};
    /**
     * Indexed by step, like TITLES: step 0 is the address and step 3 is verify.
     */
    private static final int[] IMAGES = {R.id.image_address, R.id.image_time, R.id.image_payment, R.id.image_verify};
    /**
     * Three lines join the four images. Line i is coloured once the step is past i.
     */
    private static final int[] LINES = {R.id.image_line_1, R.id.image_line_2, R.id.image_line_3};

    /** Waits for the step's title, then checks the step images and lines coloured up to it. */
    private static void awaitStep(CheckOutActivity c, int step) {
        // The step title shows in the activity's title_text, and the step's fragment must have a
        // view before the colours are checked.
        await("the step " + step, () -> str(TITLES[step]).equals(text(window(c), R.id.title_text)) && step(c) != null);
        int done = c.getColor(R.color.colorPrimary), todo = c.getColor(R.color.grayCC);
        for (int i = 0; i < IMAGES.length; i++)
            assertEquals(new PorterDuffColorFilter(i <= step ? done : todo, PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) c.findViewById(IMAGES[i])).getColorFilter());
        for (int i = 0; i < LINES.length; i++)
            assertEquals(i < step ? done : todo, ((ColorDrawable) c.findViewById(LINES[i]).getBackground()).getColor());
    }

    /**
     * The current step is the fragment in frameLayout. Null means none is attached yet.
     */
    private static View step(CheckOutActivity c) {
        Fragment shown = c.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        return shown == null ? null : shown.getView();
    }

    /**
     * Searches again after waiting, because the step's views can be replaced between the wait and
     * the return.
     */
    private static View stepRow(CheckOutActivity c, String text) {
        await("a row with " + text, () -> rowIn(step(c), text) != null);
        return rowIn(step(c), text);
    }

    /**
     * Rows are looked for in the screen's listview only.
     */
    private static View listRow(Activity screen, String text) {
        await("a row with " + text, () -> rowIn(screen.findViewById(R.id.listview), text) != null);
        return rowIn(screen.findViewById(R.id.listview), text);
    }

    /** The row, of the first list under root, that shows a text containing the given one. */
    private static View rowIn(View root, String text) {
        // A hidden or non-group view ends the search. Inside an AdapterView a child is a row,
        // matched when any of its shown texts contains the given text; elsewhere the search goes
        // down child by child, so the first AdapterView in layout order decides.
        if (root == null || !root.isShown() || !(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = !(root instanceof AdapterView) ? rowIn(child, text)
                    : shownTexts(child).stream().anyMatch(t -> t.contains(text)) ? child : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Rows of a sheet's listview, matched by a product title.
     */
    private static View row(View sheet, String title) {
        return rowIn(sheet.findViewById(R.id.listview), title);
    }

    /**
     * Waits for a fragment of that type whose view exists.
     */
    private static <T extends DialogFragment> T awaitSheet(FragmentManager manager, Class<T> type) {
        await(type.getSimpleName(), () -> manager.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        // The newest one: a sheet that opened checkout earlier may still be in the manager.
        return type.cast(manager.getFragments().stream().filter(f -> type.isInstance(f) && f.getView() != null).reduce((a, b) -> b).get());
    }

    /**
     * The snackbar's text must equal the message in full, not just contain it.
     */
    private static void snack(View window, String message) {
        await("the message " + message, () -> {
            TextView shown = window.findViewById(com.google.android.material.R.id.snackbar_text);
            return shown != null && shown.isShown() && message.equals(shown.getText().toString());
        });
    }

    /** waitUntil, with the clock moving on so that layout passes and delayed posts run. */
    private static void await(String what, BooleanSupplier condition) {
        // Besides waitUntil's own idle, each round moves the clock 20 ms, so delayed posts run.
        // The limit stays waitUntil's 20 seconds of real time.
        waitUntil(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * Requesting permissions is recorded as a started activity with ACTION_REQUEST_PERMISSIONS, so
     * those intents are skipped. Null means nothing else was started.
     */
    private static Intent nextScreen() {
        Intent next;
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    /**
     * Uses up the next started intent and checks that it targets that activity class.
     */
    private static Intent started(Class<?> screen) {
        Intent next = nextScreen();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Anything that is neither an activity nor a dialog must be a DialogFragment with a dialog, or
     * the cast fails.
     */
    private static View window(Object of) {
        return (of instanceof Activity ? ((Activity) of).getWindow() : of instanceof Dialog ? ((Dialog) of).getWindow()
                : ((DialogFragment) of).getDialog().getWindow()).getDecorView();
    }

    /**
     * Works for buttons and edit texts too, since both are TextViews.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String str(int id) {
        return app().getString(id);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- the server's side ----

    private static final String LOGIN_FIRST = "لطفا ابتدا وارد حساب کاربری خود شوید.";

    /** The stored token is one the server no longer knows. */
    private static void expireSession() {
        // Only the stored token is changed, so the app's next request sends a token the server
        // does not know.
        TokenResponse token = StoreClass.getTokenResponse(app());
        token.auth.accessToken = "expired";
        StoreClass.setTokenResponse(app(), token);
    }

    /**
     * Empties MainActivity's static session before logging in as that phone.
     */
    private void freshStart(String phone) {
        clearSession();
        login(phone);
    }

    /** Logs in a customer with a complete profile. */
    private static void customer(String phone) {
        // The profile is saved with the first login's token. The second login stores a token that
        // carries the profile.
        login(phone);
        ok(DataContainer.setUserProfile(app(), ObjectGenerator.setUserProfileObject(null, "0012345678", "سارا", "احمدی")));
        login(phone);   // the stored token now carries the profile
    }

    /**
     * Returns the id the server gave the new address. Null coordinates save it without a map
     * position.
     */
    private static String address(String address, String receiver, Double latitude, Double longitude) {
        return json(DataContainer.addAddress(app(), ObjectGenerator.addAddressObject(address, "101", "09121112233",
                latitude, longitude, "1", receiver))).getAsJsonObject("address").get("id").getAsString();
    }

    /**
     * The current user's addresses as the server lists them.
     */
    private static com.google.gson.JsonArray addresses() {
        return json(DataContainer.getUserAddresses(app())).getAsJsonArray("addresses");
    }

    private static String legalPerson() {
        return ObjectGenerator.setJuridicalPersonObject("101", "411111111111", "شرکت نمونه", "10101010101", "02188888888", "1", "12345");
    }

    /**
     * Quantity comes before product id in this generator.
     */
    private static void add(int productId, int quantity) {
        ok(DataContainer.addItemToBasket(app(), ObjectGenerator.addBasketWithoutBasketIdObject(quantity, productId), false));
    }

    /**
     * Logs in as another customer, adds the product's whole available quantity, and orders it for
     * the first available day with delivery payment. The session stays logged in as that buyer,
     * and the order identifier is returned so the order can be cancelled later.
     */
    private static String buyAll(String phone, int productId) {
        customer(phone);
        String address = address("خیابان دوم", "خریدار", null, null);
        add(productId, json(DataContainer.getProductDetail(app(), productId)).get("availableQuantities").getAsInt());
        String day = json(DataContainer.getAvailableTime(app())).getAsJsonArray("times").get(0).getAsJsonObject().get("date").getAsString();
        return json(DataContainer.checkOutOrder(app(), ObjectGenerator.setCheckOutObject(address, 0, "DELIVER_TIME",
                new ArrayList<>(), day, 2))).get("orderIdentifier").getAsString();
    }

    /**
     * The order as the server reports it, read through the checkout detail call.
     */
    private static JsonObject orderOnServer(String id) {
        return json(DataContainer.getCheckoutDetail(app(), id)).getAsJsonObject("order");
    }

    /**
     * The guest basket is fetched by appending its id to the path.
     */
    private static JsonObject guestBasket(String basketId) {
        return json(DataContainer.getBasket(app(), true, "/" + basketId));
    }

    /**
     * Maps product id to quantity for each line. An empty basket gives an empty map.
     */
    private static Map<Integer, Integer> lines(JsonObject basket) {
        Map<Integer, Integer> lines = new LinkedHashMap<>();
        for (JsonElement line : basket.getAsJsonArray("items"))
            lines.put(line.getAsJsonObject().get("productId").getAsInt(), line.getAsJsonObject().get("quantity").getAsInt());
        return lines;
    }

    /**
     * A null result fails the test with the response's error text as the message.
     */
    private static String ok(GeneralResponse response) {
        assertNotNull(response.error, response.result);
        return response.result;
    }

    private static JsonObject json(GeneralResponse response) {
        return JsonParser.parseString(ok(response)).getAsJsonObject();
    }

    /**
     * Groups thousands with commas in US format: 1234567 becomes "1,234,567".
     */
    private static String money(JsonObject costs, String name) {
        return String.format(Locale.US, "%,d", costs.get(name).getAsLong());
    }

    /**
     * Read again on each call, from a path relative to the working directory.
     */
    private static JsonObject catalogue() {
        try (FileReader reader = new FileReader("stubs/shopserver/catalogue.json")) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A product's title, looked up by its id.
     */
    private static String title(int productId) {
        return find("products", String.valueOf(productId));
    }

    /**
     * A payment method's title, looked up by its id.
     */
    private static String methodTitle(String id) {
        return find("paymentMethods", id);
    }

    /**
     * Ids are compared as strings. An id missing from the list fails the test.
     */
    private static String find(String list, String id) {
        for (JsonElement e : catalogue().getAsJsonArray(list))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("title").getAsString();
        throw new AssertionError("no " + id + " in " + list);
    }
}
