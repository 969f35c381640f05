/*
 * Plays drawable frames on an ImageView once, one every durations milliseconds, then leaves the
 * last frame shown; nothing can stop it early.
 */
package com.pelvalix.vertcal.etjy;

import android.widget.ImageView;

public class MyOnceAnimation
{
    
    private ImageView mImageView;
    private int[] mImageRes;
    
    private int durations;
    
    public MyOnceAnimation(ImageView pImageView,int[] pImageRes,int pDurations){
        this.mImageView = pImageView;
        this.durations = pDurations;
        this.mImageRes = pImageRes;
        // An empty array throws here. Frame 0 is shown at once and again at the first tick: with
        // three frames and 100 ms, frames 0, 0, 1 and 2 appear at 0, 100, 200 and 300 ms.
        this.mImageView.setImageResource(this.mImageRes[0]);
        play(0);
        
    }
    private void play(int pImageNo){
        
        mImageView.postDelayed(new Runnable() 
        { 
                @Override 
                public void run() 
                { 

						mImageView.setImageResource(mImageRes[pImageNo]);

                    if(pImageNo == mImageRes.length - 1){
						
                        return;
                    }else{
                        play(pImageNo + 1);
                    }
                } 
        },durations);
    }
}
