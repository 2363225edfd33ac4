/*
 * Robolectric tests that drive the account screens against the test server, through its lastCode,
 * basketOf and approveJuridical helpers. They cover login by phone and code, the code read from an
 * SMS with consent, and the profile tab for guests, users and legal persons. They also cover the
 * two profile forms and their checks, and the static screens. Each test takes a new phone number
 * from a shared counter, so accounts don't collide. Screens start from the intents the app itself
 * builds, views are found by id in activities, dialogs or views, and asynchronous work is awaited
 * by idling the main looper and by waitUntil.
 */
package com.selteto.bonakmarket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.selteto.bonakmarket.activities.*;
import com.selteto.bonakmarket.bottomsheets.BottomSheetDialogFragmentWebView;
import com.selteto.bonakmarket.core.DataContainer;
import com.selteto.bonakmarket.core.ObjectGenerator;
import com.selteto.bonakmarket.fragments.LoginTokenFragment;
import com.selteto.bonakmarket.models.*;
import com.selteto.bonakmarket.utils.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** Issue 7: log in by phone and code, the profile tab, log out, the two profiles, the static screens. */
public class AccountTest extends AppTest {
    /** The server's own messages (not app resources). */
    private static final String SERVER_WRONG_CODE = "کد تایید وارد شده صحیح نیست.";
    /**
     * Expected after the stored access token is replaced with an invalid one, so that the server
     * refuses the save.
     */
    private static final String SERVER_LOGIN_FIRST = "لطفا ابتدا وارد حساب کاربری خود شوید.";
    /**
     * The random start makes it unlikely that repeated runs against the same server reuse a phone
     * number; each newPhone call advances it by one.
     */
    private static final AtomicInteger serial = new AtomicInteger(new Random().nextInt(900000));

    private final Context context = RuntimeEnvironment.getApplication();

    // ---- 1. log in ----

    @Test
    public void logInFromTheProfileTabWithTheCodeTheServerSent() {
        String phone = newPhone();
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // A guest basket item, added before login, that must reappear in the user's basket as
        // Map.of(4, 1) once login merges the two.
        assertNotNull(DataContainer.addItemToBasket(context, ObjectGenerator.addBasketObject(MainActivity.basketId, 1, 4), true).result);

        View tab = profileTab(main);
        assertTrue(shown(tab, R.id.loginBtnFrame));
        click(tab, R.id.loginBtn);
        Intent toLogin = next(main, LoginActivity.class);
        // MainActivity is paused and stopped as it would be when the login screen covers it, so
        // the later restart runs its return path.
        mainController.pause().stop();

        // Built from the exact intent that MainActivity started, so any extras it passed reach the
        // login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        View codeStep = enterPhone(login, phone);
        // The code step's title names the phone with a space on each side.
        assertTrue(text(codeStep, R.id.titleText).contains(" " + phone + " "));
        set(codeStep, R.id.token_edittext, server.lastCode(phone));
        click(codeStep, R.id.btn_next);
        // Login completes after the server replies, so the test waits for finishing instead of
        // asserting at once.
        waitUntil("the login screen to close", login::isFinishing);

        TokenResponse stored = StoreClass.getTokenResponse(context);
        assertEquals(phone, stored.user.phoneNumber);
        assertEquals("the guest basket joins the user's", Map.of(4, 1), server.basketOf(phone));

        // Coming back to MainActivity should read the new session, return to the home tab's header
        // and offer the new-user dialog.
        mainController.restart().resume();
        idle();
        assertTrue("the home tab's header", shown(main, R.id.title_logo) && !shown(main, R.id.title_text));
        Dialog newUser = ShadowDialog.getLatestDialog();
        assertTrue("a first login offers both profiles", newUser.isShowing() && shown(newUser, R.id.btn_ju));
        click(newUser, R.id.btn_person);
        // Choosing the personal profile opens UserProfileActivity with registerStatus 1; a result
        // of -1 would mean that the extra was missing.
        assertEquals(1, next(main, UserProfileActivity.class).getIntExtra("registerStatus", -1));
        assertFalse(newUser.isShowing());

        // The user's profile loads asynchronously after resume, so the tab is read only once
        // userObject is set.
        waitUntil("the user's profile", () -> MainActivity.userObject != null);
        View loggedIn = profileTab(main);
        assertFalse(shown(loggedIn, R.id.loginBtnFrame));
        assertEquals(phone, text(loggedIn, R.id.fullName));

        // Logging the same phone in again is no longer a fresh registration. With justLogin set, a
        // resume must show no new dialog, so the latest dialog is still the one seen earlier.
        assertFalse(login(phone).justRegistered);
        MainActivity.justLogin = true;
        mainController.pause().resume();
        assertSame("no dialog for a returning user", newUser, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginChecksThePhoneAndTheCodeAndSendsANewCodeAfterTheCountdown() {
        String phone = newPhone();
        // The screen opens through TransferClass with an empty second argument, as the app opens
        // it from a host screen.
        LoginActivity login = open(LoginActivity.class, host -> TransferClass.openLoginActivity(host, "")).get();
        View numberStep = current(login).requireView();
        set(numberStep, R.id.number_edittext, phone.substring(1));
        // Without its leading digit the phone is one digit short, so it is rejected on the device
        // and no code is requested.
        click(numberStep, R.id.btn_next);
        assertSnackbar(login, R.string.error_phoneNumber);
        assertFalse(current(login) instanceof LoginTokenFragment);
        // lastCode stays null because the server was never asked to send a code to this phone.
        assertNull("no code is asked for", server.lastCode(phone));

        View codeStep = enterPhone(login, phone);
        View send = codeStep.findViewById(R.id.btn_next);
        // An empty code is refused on the device; the code "0" reaches the server, which answers
        // with its wrong-code message.
        send.performClick();
        assertSnackbar(login, R.string.error_token);
        set(codeStep, R.id.token_edittext, "0");
        send.performClick();
        assertSnackbar(login, SERVER_WRONG_CODE);
        assertFalse(login.isFinishing());
        // A refused code leaves no session stored.
        assertNull(StoreClass.getTokenResponse(context));

        TextView repeat = codeStep.findViewById(R.id.btn_repeat);
        // After 30 seconds the resend button still counts down, with its label and a "(00:"
        // suffix. After 61 seconds in all it is enabled with the bare label, so the countdown ends
        // between 30 and 61 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(!repeat.isEnabled() && text(repeat).startsWith(string(R.string.btn_repeat) + " (00:"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(repeat.isEnabled());
        assertEquals(string(R.string.btn_repeat), text(repeat));

        // The first code is kept so the wait below can see when the resent one replaces it.
        String firstCode = server.lastCode(phone);
        repeat.performClick();
        assertFalse("the countdown starts again", repeat.isEnabled());
        waitUntil("a new code", () -> !firstCode.equals(server.lastCode(phone))); // 1 in 90000 that it repeats
        set(codeStep, R.id.token_edittext, server.lastCode(phone));
        send.performClick();
        waitUntil("the login screen to close", login::isFinishing);
        assertEquals(phone, StoreClass.getTokenResponse(context).user.phoneNumber);
        // justLogin tells MainActivity's next resume that a login has just happened.
        assertTrue(MainActivity.justLogin);
    }

    // ---- 2. the SMS consent read ----

    @Test
    public void anSmsReadWithConsentFillsAndSubmitsTheCode() {
        String phone = newPhone();
        ActivityController<LoginActivity> controller = open(LoginActivity.class, host -> TransferClass.openLoginActivity(host, ""));
        LoginActivity login = controller.get();
        // LoginActivity registers the SMS receiver in code as soon as it is set up.
        assertTrue(smsReceiverRegistered());
        EditText code = enterPhone(login, phone).findViewById(R.id.token_edittext);
        ShadowActivity shadow = shadowOf(login);
        // Clears the launches made during setup, so the next started activity can only come from a
        // consent broadcast.
        shadow.clearNextStartedActivities();

        // A timeout reaches the listener's failure path, which starts no prompt.
        smsRetrieved(CommonStatusCodes.TIMEOUT, null);
        assertNull("a timeout asks for nothing", shadow.getNextStartedActivityForResult());
        // the consent prompt as Play services hands it over: its own activity
        ComponentName prompt = new ComponentName("com.google.android.gms", "com.google.android.gms.auth.api.phone.ui.UserConsentPromptActivity");
        // Declares the prompt activity to the shadow package manager, so the consent intent
        // resolves to it.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(prompt);
        Intent consent = new Intent().setComponent(prompt);
        // On success the screen starts the consent intent for a result; the prompt's answer comes
        // back through receiveResult.
        smsRetrieved(CommonStatusCodes.SUCCESS, consent);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(prompt, asked.intent.getComponent());
        // A cancelled prompt returns no message, and the code field stays empty.
        shadow.receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("a refused consent fills nothing", "", text(code));

        smsRetrieved(CommonStatusCodes.SUCCESS, consent);
        asked = shadow.getNextStartedActivityForResult();
        // The SMS holds the code among other text and digits. The field must end up with only the
        // server's code, which is then submitted without a press.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "بناک مارکت\nکد ورود شما: " + server.lastCode(phone) + "\nاین کد تا ۲ دقیقه (2 min) معتبر است."));
        assertEquals(server.lastCode(phone), text(code));
        waitUntil("the login screen to close", login::isFinishing);
        assertEquals(phone, StoreClass.getTokenResponse(context).user.phoneNumber);

        // Taking the screen through stop and destroy must remove the receiver from the
        // application's registered receivers.
        controller.pause().stop().destroy();
        assertFalse("unregistered when the screen stops", smsReceiverRegistered());

        LoginActivity again = open(LoginActivity.class, host -> TransferClass.openLoginActivity(host, "")).get();
        smsRetrieved(CommonStatusCodes.SUCCESS, consent);   // a late SMS, before a code is asked for
        asked = shadowOf(again).getNextStartedActivityForResult();
        // A five-digit message arrives while the number step is showing; the screen must not
        // finish, so it accepts no code there.
        shadowOf(again).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "12345"));
        assertFalse("the closed code step takes no code", again.isFinishing());
    }

    // ---- 3. profile tab ----

    @Test
    public void profileTabShowsTheUserOpensEachRowAndLogsOut() {
        // With no session stored, the profile tab shows the login frame instead of the profile.
        MainActivity guest = start(MainActivity.class);
        View tab = profileTab(guest);
        assertTrue(shown(tab, R.id.loginBtnFrame));
        // The profile container is INVISIBLE rather than GONE for a guest.
        assertEquals(View.INVISIBLE, view(tab, R.id.profileContainer).getVisibility());
        // A guest gets an empty settings list; only the about, contact and policy buttons are
        // tested below.
        assertEquals(List.of(), rowTitles(tab));
        assertEquals("1.0", text(tab, R.id.versionTitle));
        click(tab, R.id.aboutBtn);
        next(guest, AboutActivity.class);
        click(tab, R.id.contactBtn);
        next(guest, ContactActivity.class);
        click(tab, R.id.policyBtn);
        next(guest, PolicyActivity.class);

        String phone = newPhone();
        // login stores a session for the phone, and the fresh MainActivity reads it on start.
        login(phone);
        MainActivity main = start(MainActivity.class);
        waitUntil("the user's profile", () -> MainActivity.userObject != null);
        tab = profileTab(main);
        assertTrue(shown(tab, R.id.profileContainer));
        assertFalse(shown(tab, R.id.loginBtnFrame));
        assertEquals(phone, text(tab, R.id.fullName));
        // settings() maps numbers to setting_N strings. A personal user without legal info sees
        // rows 0 and 2, then 10 to 15: eight rows in all.
        assertEquals(settings(0, 2, 10, 11, 12, 13, 14, 15), rowTitles(tab));

        List<View> rows = rows(tab);
        // The first seven rows open these screens in order; the eighth row, index 7, is log out.
        Class<?>[] screens = {UserProfileActivity.class, JuridicalUserProfileActivity.class, AddressActivity.class,
                OrdersActivity.class, FavActivity.class, MyReviewsActivity.class, SendBackActivity.class};
        for (int i = 0; i < screens.length; i++) {
            rows.get(i).performClick();
            Intent opened = next(main, screens[i]);
            // Only the first two rows pass registerStatus: 2 - 2 * i gives 2 for row 0 and 0 for
            // row 1.
            if (i < 2) assertEquals(2 - 2 * i, opened.getIntExtra("registerStatus", -1));
        }

        // Kept so the test can check that the next session starts with a different basket.
        String basketId = StoreClass.getBasketId(context);
        // Log out first shows a confirmation dialog and changes nothing until its exit button is
        // pressed.
        rows.get(7).performClick();
        idle();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // Confirming clears the stored token and basket id, finishes this MainActivity and starts
        // a new one.
        click(warning, R.id.btn_exit);
        assertNull(StoreClass.getTokenResponse(context));
        assertNull(StoreClass.getBasketId(context));
        assertTrue(main.isFinishing());

        // The new MainActivity is built from the intent the old one started.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next(main, MainActivity.class)).setup().get();
        waitUntil("the session to be forgotten", () -> MainActivity.tokenResponse == null);
        // The guest session after log out gets a new basket id.
        assertNotEquals(basketId, MainActivity.basketId);
        assertTrue(shown(profileTab(again), R.id.loginBtnFrame));
    }

    @Test
    public void profileRowsFollowTheLegalPersonState() {
        String phone = newPhone();
        login(phone);
        // Stores legal info directly through DataContainer, so the tab sees a request that is
        // still pending.
        assertNotNull(DataContainer.setJuridicalProfile(context,
                ObjectGenerator.setJuridicalPersonObject("101", "411", "شرکت آزمون", "10101", "02155555555", "1", "5151")).result);

        // While the request is pending, the sent badge shows, the name stays the phone, and row 1
        // replaces row 2.
        View tab = profileTab(mainWithUser(u -> u.hasJuridicalInfo));
        assertTrue(shown(tab, R.id.request_sent));
        assertFalse(shown(tab, R.id.request_accepted));
        assertEquals(phone, text(tab, R.id.fullName));
        assertEquals(settings(0, 1, 10, 11, 12, 13, 14, 15), rowTitles(tab));
        rows(tab).get(1).performClick();
        // The legal row of a pending request opens the form with registerStatus 2.
        assertEquals(2, next((Activity) tab.getContext(), JuridicalUserProfileActivity.class).getIntExtra("registerStatus", -1));

        // After approval the user's identity type becomes 1, the company name replaces the phone,
        // and row 0 leaves the list.
        server.approveJuridical(phone);
        View approved = profileTab(mainWithUser(u -> u.userIdentityType.intValue() == 1));
        waitUntil("the company's name", () -> "شرکت آزمون".equals(text(approved, R.id.fullName)));
        assertTrue(shown(approved, R.id.request_accepted));
        assertFalse(shown(approved, R.id.request_sent));
        assertEquals(settings(1, 10, 11, 12, 13, 14, 15), rowTitles(approved));
    }

    // ---- 4. personal profile ----

    @Test
    public void editThePersonalProfileAndSaveIt() {
        login(newPhone());
        UserProfileActivity screen = userProfile();
        // A new user's name field starts empty.
        assertEquals("", text(screen, R.id.nameEdittext));
        fill(screen, new int[]{R.id.nameEdittext, R.id.surnameEdittext, R.id.emailEdittext, R.id.nationalEdittext},
                "مریم", "کریمی", "maryam@example.com", "0012345678");
        click(screen, R.id.btn_next);
        waitUntil("the profile screen to close", screen::isFinishing);

        UserObject saved = userOnServer();
        // The first name and surname are joined with one space into the server's fullName.
        assertEquals(List.of("مریم کریمی", "maryam@example.com", "0012345678"), List.of(saved.fullName, saved.email, saved.identityNumber));
        // The save also updates the in-memory user and the stored token, not only the server.
        assertEquals("مریم کریمی", MainActivity.userObject.fullName);
        assertEquals("مریم کریمی", StoreClass.getTokenResponse(context).user.fullName);
        // Reopening the screen loads the saved national number back into its field.
        assertEquals("0012345678", text(userProfile(), R.id.nationalEdittext));
    }

    @Test
    public void thePersonalProfileChecksItsFieldsInOrderAndShowsTheServersError() {
        String phone = newPhone();
        login(phone);
        UserProfileActivity screen = userProfile();
        int[] fields = {R.id.nameEdittext, R.id.surnameEdittext, R.id.emailEdittext, R.id.phoneEdittext, R.id.nationalEdittext};
        String[][] steps = { // the form before each press, and the message it gets
                {"", "", "", phone, ""}, {"علی", "", "", phone, ""}, {"علی", "رضایی", "ali@", phone, ""},
                {"علی", "رضایی", "", phone.substring(1), ""}, {"علی", "رضایی", "", phone, "123456789"}};
        // Each step fills the fields before the broken one correctly. Step 4 leaves the email
        // empty yet gets the phone error, so an empty email passes. The 9-digit national number
        // "123456789" fails, and the 10-digit one used later passes.
        int[] errors = {R.string.error_name, R.string.error_surname, R.string.error_email, R.string.error_phoneNumber, R.string.error_national};
        for (int i = 0; i < steps.length; i++) {
            fill(screen, fields, steps[i]);
            click(screen, R.id.btn_next);
            assertSnackbar(screen, errors[i]);
            // The failing field also takes the focus.
            assertTrue(view(screen, fields[i]).hasFocus());
        }
        // A name that is still null on the server shows that no save request was sent.
        assertNull("nothing was sent", userOnServer().name);

        set(screen, R.id.nationalEdittext, "1234567890");
        // Replacing the stored access token makes the server reject the save. The screen stays
        // open, and its button comes back enabled with the save label.
        TokenResponse expired = StoreClass.getTokenResponse(context);
        expired.auth.accessToken = "expired";
        StoreClass.setTokenResponse(context, expired);
        click(screen, R.id.btn_next);
        assertSnackbar(screen, SERVER_LOGIN_FIRST);
        assertFalse(screen.isFinishing());
        assertTrue(view(screen, R.id.btn_next).isEnabled());
        assertEquals(string(R.string.btn_save), text(screen, R.id.btn_next));
    }

    // ---- 5. legal person ----

    private static final int[] COMPANY = {R.id.companyNameEdittext, R.id.nationalIdEdittext, R.id.registrationIdEdittext,
            R.id.economicalIdEdittext, R.id.phoneNumberEdittext};

    @Test
    public void registerAsALegalPersonThenEditIt() {
        login(newPhone());
        // Opening with registerStatus 0 shows error_register_ju1 at once and labels the button as
        // a request.
        JuridicalUserProfileActivity screen = juridicalProfile(0);
        assertSnackbar(screen, R.string.error_register_ju1);
        assertEquals(string(R.string.btn_send_request), text(screen, R.id.btn_next));

        // pick taps an item in the latest popup and returns its titles. Picking a province opens
        // the city popup, so the next pick reads the cities.
        click(screen, R.id.provincesButton);
        assertEquals(List.of("تهران", "البرز", "اصفهان"), pick("البرز").subList(0, 3));
        assertEquals(List.of("کرج", "نظرآباد"), pick("نظرآباد"));
        assertEquals("البرز", text(screen, R.id.provincesButton));
        assertEquals("نظرآباد", text(screen, R.id.cityButton));
        // The five values go to the fields in COMPANY order.
        fill(screen, COMPANY, "صنایع بناک", "10862", "4455", "4111", "02144444444");
        click(screen, R.id.btn_next);
        waitUntil("the legal person screen to close", screen::isFinishing);

        JuridicalObject saved = juridicalOnServer();
        // A new request is saved with isApproved 0.
        assertEquals(List.of("صنایع بناک", "10862", "4455", "4111", "02144444444", "البرز", "نظرآباد", 0), List.of(saved.name,
                saved.nationalId, saved.registrationId, saved.economicalId, saved.phoneNumber, saved.province.name, saved.city.name,
                saved.isApproved.intValue()));
        assertTrue("account/me now says so", MainActivity.userObject.hasJuridicalInfo);
        assertTrue(StoreClass.getTokenResponse(context).user.hasJuridicalInfo);

        // registerStatus 2 loads the saved company into the form.
        JuridicalUserProfileActivity edit = juridicalProfile(2);
        assertEquals(List.of("صنایع بناک", "02144444444", "البرز", "نظرآباد"), List.of(text(edit, R.id.companyNameEdittext),
                text(edit, R.id.phoneNumberEdittext), text(edit, R.id.provincesButton), text(edit, R.id.cityButton)));
        // The city popup lists the saved province's cities without a province being picked again.
        click(edit, R.id.cityButton);
        assertEquals("the saved province's cities", List.of("کرج", "نظرآباد"), pick("کرج"));
        set(edit, R.id.companyNameEdittext, "صنایع بناک نو");
        click(edit, R.id.btn_next);
        waitUntil("the legal person screen to close", edit::isFinishing);
        saved = juridicalOnServer();
        assertEquals(List.of("صنایع بناک نو", "البرز", "کرج"), List.of(saved.name, saved.province.name, saved.city.name));
    }

    @Test
    public void theLegalPersonFormChecksItsFieldsInOrder() {
        login(newPhone());
        JuridicalUserProfileActivity screen = juridicalProfile(0);
        View send = screen.findViewById(R.id.btn_next);
        // With no province chosen, the province check fails first.
        send.performClick();
        assertSnackbar(screen, R.string.error_province);
        click(screen, R.id.provincesButton);
        // Picking a province opens the city popup; pressing send without a city gives the city
        // error.
        pick("تهران");
        send.performClick();
        assertSnackbar(screen, R.string.error_city);
        pick("شهریار");
        // Choosing another province resets the city button to its hint, so the earlier city no
        // longer counts.
        click(screen, R.id.provincesButton);
        pick("البرز"); // and leaves the new city popup without a pick
        assertEquals(string(R.string.hint_city), text(screen, R.id.cityButton));
        send.performClick();
        assertSnackbar(screen, R.string.error_city);
        pick("کرج");
        // Each field gets "12345" after its error, so each press moves the check to the next
        // field. The loop ends before a press with every field filled.
        int[] errors = {R.string.error_company, R.string.error_national_id, R.string.error_registration_id,
                R.string.error_economical_id, R.string.error_phone};
        for (int i = 0; i < COMPANY.length; i++) {
            send.performClick();
            assertSnackbar(screen, errors[i]);
            assertTrue(view(screen, COMPANY[i]).hasFocus());
            set(screen, COMPANY[i], "12345");
        }
        // Every press in this test was refused on the device, so no legal info exists on the
        // server.
        assertNull("nothing was sent", juridicalOnServer());
    }

    // ---- 6. static screens ----

    @Test
    public void theStaticScreensAndTheSupportChat() {
        AboutActivity about = start(AboutActivity.class);
        click(about, R.id.btn_back);
        assertTrue(about.isFinishing());
        ContactActivity contact = start(ContactActivity.class);
        int[] buttons = {R.id.phoneBtn, R.id.emailBtn, R.id.instagramBtn};
        // Each contact button must start an intent with this action and a data URI with this
        // prefix.
        String[][] opens = {{Intent.ACTION_DIAL, "tel:"}, {Intent.ACTION_SENDTO, "mailto:"}, {Intent.ACTION_VIEW, "https://www.instagram.com/"}};
        for (int i = 0; i < buttons.length; i++) {
            click(contact, buttons[i]);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // its own button's launch.
            Intent intent = shadowOf(contact).getNextStartedActivity();
            assertEquals(opens[i][0], intent.getAction());
            assertTrue(intent.getDataString().startsWith(opens[i][1]));
        }

        PolicyActivity policy = start(PolicyActivity.class);
        click(policy, R.id.contactBtn);
        next(policy, ContactActivity.class);

        SendBackActivity sendBack = start(SendBackActivity.class);
        // With nothing to return, the send-back screen shows its empty layout.
        assertTrue(shown(sendBack, R.id.noItemLayout));

        MainActivity main = start(MainActivity.class);
        click(main, R.id.goftino);
        GoftinoActivity goftino = Robolectric.buildActivity(GoftinoActivity.class, next(main, GoftinoActivity.class)).setup().get();
        // The chat WebView has no id, so it is taken as the first child of the content view.
        WebView chat = (WebView) ((ViewGroup) goftino.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(chat).getLastLoadedUrl().startsWith("https://www.goftino.com/"));

        // The chat bottom sheet only needs a FragmentActivity to host it, and AboutActivity serves
        // as a plain host.
        FragmentActivity host = start(AboutActivity.class);
        BottomSheetDialogFragmentWebView sheet = new BottomSheetDialogFragmentWebView();
        sheet.show(host.getSupportFragmentManager(), "chat");
        idle();
        assertTrue(shadowOf((WebView) view(sheet.requireView(), R.id.webview)).getLastLoadedUrl().startsWith("https://www.goftino.com/"));
        assertTrue(sheet.requireDialog().isShowing());
        // The close button dismisses the sheet, so its tag is gone once the looper has run.
        click(sheet.requireView(), R.id.btn_close);
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("chat"));
    }

    // ---- helpers ----

    private static String newPhone() {
        // "09127" plus six digits of the counter modulo one million: counter 42 gives 09127000042,
        // 11 digits in all.
        return String.format("09127%06d", serial.incrementAndGet() % 1000000);
    }

    /** Starts a screen with the intent the app builds for it (TransferClass, from a host activity). */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Consumer<Activity> transfer) {
        // A plain host runs the app's TransferClass call; next then checks the started screen's
        // class and hands its intent to the new controller.
        Activity host = start(AboutActivity.class);
        transfer.accept(host);
        return Robolectric.buildActivity(screen, next(host, screen)).setup();
    }

    private static Fragment current(FragmentActivity activity) {
        // frameLayout holds the current login step or main tab fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Types the phone number, presses next, returns the code step. */
    private static View enterPhone(LoginActivity login, String phone) {
        View numberStep = current(login).requireView();
        set(numberStep, R.id.number_edittext, phone);
        click(numberStep, R.id.btn_next);
        // The fragment swap and its view are both asynchronous, so the test waits for both before
        // reading the view.
        waitUntil("the code step", () -> current(login) instanceof LoginTokenFragment && current(login).getView() != null);
        return current(login).requireView();
    }

    /** What Play services sends once an SMS arrives: the status and, on success, the consent intent. */
    private void smsRetrieved(int statusCode, Intent consent) {
        // Builds the broadcast as Play services sends it; idle delivers it on the main looper
        // before this returns.
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode));
        if (consent != null) intent.putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        context.sendBroadcast(intent, SmsRetriever.SEND_PERMISSION);
        idle();
    }

    private static boolean smsReceiverRegistered() {
        // Reads the application's registered receivers from the shadow, so the check also covers
        // receivers registered by an activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof SmsBroadcastReceiver);
    }

    private static View profileTab(MainActivity main) {
        // btn_2 switches MainActivity to the profile tab; idling lets the fragment transaction
        // run.
        click(main, R.id.btn_2);
        idle();
        return current(main).requireView();
    }

    /** A fresh start of MainActivity for the logged-in user, once account/me has answered as expected. */
    /**
     * MainActivity's basket thread may set userObject from the stored token before onResume asks the
     * server, so the stored user is brought up to date first, as a profile load would.
     */
    private MainActivity mainWithUser(Predicate<UserObject> ready) {
        // Copies the server's current user into the stored token.
        TokenResponse token = StoreClass.getTokenResponse(context);
        token.user = userOnServer();
        StoreClass.setTokenResponse(context, token);
        MainActivity.tokenResponse = token;
        // Clearing these statics means the wait below passes only on values set by the new
        // MainActivity.
        MainActivity.userObject = null;
        MainActivity.juridicalObject = null;
        MainActivity main = start(MainActivity.class);
        waitUntil("the user's profile", () -> MainActivity.userObject != null && ready.test(MainActivity.userObject));
        return main;
    }

    private static List<View> rows(View tab) {
        ListView list = tab.findViewById(R.id.listview);
        List<View> rows = new ArrayList<>();
        // Rows come straight from the adapter, so all of them are built even if the list has not
        // laid them out; footer views are not counted.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
            rows.add(list.getAdapter().getView(i, null, list));
        return rows;
    }

    private static List<String> rowTitles(View tab) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(tab)) titles.add(text(row, R.id.title));
        return titles;
    }

    private List<String> settings(int... types) {
        List<String> names = new ArrayList<>();
        // Each number resolves a setting_N string by name, so the expected titles follow the
        // resource names.
        for (int type : types)
            names.add(context.getString(context.getResources().getIdentifier("setting_" + type, "string", context.getPackageName())));
        return names;
    }

    private static Intent next(Activity from, Class<?> screen) {
        // Takes the next started intent and fails unless it targets the given screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static UserProfileActivity userProfile() {
        UserProfileActivity screen = open(UserProfileActivity.class, host -> TransferClass.openUserProfileActivity(host, 2)).get();
        // The save button is enabled once account/me has loaded; the phone field is filled from
        // the stored token.
        waitUntil("account/me", () -> view(screen, R.id.btn_next).isEnabled());
        assertEquals(MainActivity.tokenResponse.user.phoneNumber, text(screen, R.id.phoneEdittext));
        return screen;
    }

    private static JuridicalUserProfileActivity juridicalProfile(int registerStatus) {
        JuridicalUserProfileActivity screen = open(JuridicalUserProfileActivity.class,
                host -> TransferClass.openJuridicalUserProfileActivity(host, registerStatus)).get();
        waitUntil("the provinces and the saved info", () -> view(screen, R.id.btn_next).isEnabled());
        return screen;
    }

    private UserObject userOnServer() {
        // account/me answers with raw JSON, which is parsed here as the app would parse it.
        return new Gson().fromJson(DataContainer.getUserProfile(context).result, UserProfileResponse.class).user;
    }

    private JuridicalObject juridicalOnServer() {
        return new Gson().fromJson(DataContainer.getJuridicalProfile(context).result, JuridicalProfileResponse.class).juridicalPerson;
    }

    /** Picks the item titled so in the popup shown last; returns the popup's titles. */
    private static List<String> pick(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        assertTrue(title + " in " + titles, titles.contains(title));
        // Calls the popup's click listener directly with the matching item, as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(titles.indexOf(title)));
        return titles;
    }

    private static void fill(Activity screen, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) set(screen, ids[i], values[i]);
    }

    private static void set(Object in, int id, String value) {
        ((EditText) view(in, id)).setText(value);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View view(Object in, int id) {
        // Views can be looked up in an Activity, a Dialog or a View, so the same helpers serve
        // screens, dialogs and fragment views.
        if (in instanceof Activity) return ((Activity) in).findViewById(id);
        return in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
    }

    private static void click(Object in, int id) {
        view(in, id).performClick();
    }

    private static boolean shown(Object in, int id) {
        return view(in, id).isShown();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String string(int id) {
        return context.getString(id);
    }

    private void assertSnackbar(Activity screen, int message) {
        assertSnackbar(screen, string(message));
    }

    private static String text(Object in, int id) {
        return text(view(in, id));
    }

    private static void assertSnackbar(Activity screen, String message) {
        // Snackbars appear asynchronously, so the decor view is searched repeatedly until one
        // shows the message.
        waitUntil("the snackbar " + message, () -> snackbars(screen.getWindow().getDecorView(), new ArrayList<>()).contains(message));
    }

    private static List<String> snackbars(View view, List<String> texts) {
        // Walks the whole view tree and collects the text of every snackbar message view found.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) texts.add(text(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) snackbars(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }
}
