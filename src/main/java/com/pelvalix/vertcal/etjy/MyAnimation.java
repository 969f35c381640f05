/*
 * Loops an ImageView through drawable frames, one frame every durations milliseconds, by posting a
 * chain of delayed runnables on the view. A round counter lets start() abandon an older chain, and
 * stop() ends the chain after it shows one more frame.
 */
package com.pelvalix.vertcal.etjy;

import android.widget.ImageView;

public class MyAnimation
{
    
    private ImageView mImageView;
    private int[] mImageRes;
    //控制动画开始
    private boolean stop_anim=false;
    //控制动画速度
    private int durations;
    //每次start开始新的一轮，旧的一轮在下一帧结束
    private int round=0;
    
    public MyAnimation(ImageView pImageView,int[] pImageRes,int pDurations){
		//循环动画
        this.mImageView = pImageView;
        this.durations = pDurations;
        this.mImageRes = pImageRes;
        // Frame index 1 is shown first, so the array needs at least two entries; frame 0 follows
        // after one delay.
        this.mImageView.setImageResource(this.mImageRes[1]);
        play(0);
        
    }
    private void play(int pImageNo){
        
        final int pRound = round;
        mImageView.postDelayed(new Runnable() 
			{ 
                @Override 
                public void run() 
				{ 
					if(pRound != round) return;
					mImageView.setImageResource(mImageRes[pImageNo]);
					//防止动画在结束时还在运行
					if(stop_anim) return;
                    if(pImageNo == mImageRes.length - 1)
					{
						
                        play(0);
						
                    }
					else
					{
						
                        play(pImageNo + 1);
                    }
                } 
			},durations);
    }
	public void stop()
	{
		stop_anim=true;
	}
	public void start()
	{
		stop_anim=false;
		// Bumping round makes any pending callback from the previous chain exit at its next tick
		// without changing the image.
		round++;
		play(0);
	}
}
