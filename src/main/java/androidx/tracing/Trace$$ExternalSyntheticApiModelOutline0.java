package androidx.tracing;

import android.adservices.topics.GetTopicsRequest;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Gainmap;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Each method wraps one framework class or member that exists only on newer Android releases.
 * Callers must check the device's SDK level before calling, or the call fails where the class or
 * member is absent.
 */
public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static GetTopicsRequest.Builder m() {
        return new GetTopicsRequest.Builder();
    }

    public static NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    /**
     * Gainmap exists only from API 34.
     */
    public static Gainmap m$1(Bitmap bitmap) {
        return new Gainmap(bitmap);
    }

    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * The out fields are normally filled by the decoder. Writing them here replaces what the
     * decode reported.
     */
    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }
}
