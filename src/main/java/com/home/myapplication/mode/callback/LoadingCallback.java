/*
 * LoadSir loading state that runs a frame animation on iv_img while attached and stops it on
 * detach.
 */
package com.home.myapplication.mode.callback;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.home.myapplication.R;
import com.home.myapplication.app.App;
import com.kingja.loadsir.callback.Callback;

/**
 * des:加载回调
 */

public class LoadingCallback extends Callback {
    /**
     * Built on the first attach and reused, so later attaches only restart it.
     */
    private AnimationDrawable frameAnim;
    @Override
    protected int onCreateView() {
        return R.layout.loading;
    }


    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        // Loads lottery_animlist through the application context and sets it as the image
        // background once.
        if(frameAnim==null) {
            ImageView image = view.findViewById(R.id.iv_img);
            frameAnim = (AnimationDrawable)(App.mContext).getResources().getDrawable(R.drawable.lottery_animlist);
            image.setBackgroundDrawable(frameAnim);
        }
        frameAnim.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Guards a detach that happens before any attach.
        if(frameAnim!=null) {
            frameAnim.stop();
        }
    }
}
