// Stand-in for the Audience Network ad SDK, which no registry here serves: a banner shown as a
// plain grey strip of the size's height. With no ad server, there is nothing to fetch.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private final int heightPx;

    /**
     * placementId is ignored here, while the SDK's AdView uses it to choose which ad to request.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        heightPx = Math.round(size.height * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), heightPx);
    }
}
