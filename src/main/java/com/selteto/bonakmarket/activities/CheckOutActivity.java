package com.selteto.bonakmarket.activities;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.selteto.bonakmarket.R;
import com.selteto.bonakmarket.customs.CustomTextViewBold;
import com.selteto.bonakmarket.fragments.CheckOutUserAddressesFragment;
import com.selteto.bonakmarket.models.AddressesObject;
import com.selteto.bonakmarket.models.AvailableTimesObject;
import com.selteto.bonakmarket.models.PaymentMethodObject;
import com.selteto.bonakmarket.models.TimesObject;

/**
 * Checkout in four steps, one fragment each in frameLayout: address, delivery time, payment
 * method, verify. The adapters store each choice here and push the next step on the back stack;
 * each step calls setTitle with its index.
 */
public class CheckOutActivity extends AppCompatActivity {

    public static AddressesObject selectedAddress;
    public static AvailableTimesObject selectedTime;
    public static TimesObject timesObject;
    public static PaymentMethodObject selectedPaymentMethod;

    private static final int[] STEP_TITLES = {
            R.string.title_choose_address,
            R.string.title_choose_time_hint,
            R.string.title_choose_payment,
            R.string.title_verify
    };

    private CustomTextViewBold titleText;
    private ImageView[] stepImages;
    private ImageView[] stepLines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        initView();

        // After a recreation the fragment manager restores the steps itself.
        if (savedInstanceState == null) {
            selectedAddress = null;
            selectedTime = null;
            timesObject = null;
            selectedPaymentMethod = null;

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout, new CheckOutUserAddressesFragment());
            transaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        titleText = null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initView() {
        titleText = findViewById(R.id.title_text);
        stepImages = new ImageView[]{
                findViewById(R.id.image_address),
                findViewById(R.id.image_time),
                findViewById(R.id.image_payment),
                findViewById(R.id.image_verify)
        };
        stepLines = new ImageView[]{
                findViewById(R.id.image_line_1),
                findViewById(R.id.image_line_2),
                findViewById(R.id.image_line_3)
        };

        // Back pops the previous step, or leaves checkout from the first one.
        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * step is 0 (address) to 3 (verify): sets the title and colours the steps up to and including
     * it, and the lines between done steps.
     */
    @Override
    public void setTitle(int step) {
        if (titleText == null || step < 0 || step >= STEP_TITLES.length)
            return;
        titleText.setText(STEP_TITLES[step]);

        int doneColor = ContextCompat.getColor(this, R.color.colorPrimary);
        int nextColor = ContextCompat.getColor(this, R.color.grayCC);
        for (int i = 0; i < stepImages.length; i++)
            stepImages[i].setColorFilter(i <= step ? doneColor : nextColor);
        for (int i = 0; i < stepLines.length; i++)
            stepLines[i].setBackgroundColor(i < step ? doneColor : nextColor);
    }
}
