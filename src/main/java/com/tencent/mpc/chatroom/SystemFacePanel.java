/*
 * Splits the emoji list into pages of 20 face views and shows them in a ViewPager with a page
 * indicator. Each page gets a callback that forwards face taps and backspace to the
 * FaceInputListener set at the time of the tap. setListener may therefore be called after
 * construction.
 */
package com.tencent.mpc.chatroom;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tgp.gallery.AutoScroller;
import com.tencent.tgp.gallery.AutoScrollPagerAdapter;
import com.tencent.tgp.gallery.PageControlView;
import com.tencent.tgp.wzry.R;

import java.util.List;

public class SystemFacePanel{

    private final int faceCount;
	private int pageCount;
    private SystemFacePageView[] pages;
    public SystemFacePanel(ViewGroup anchor){

        List<EmojiResources.EmojiItem> emojiUrlList = EmojiResources.getEmojiList();
        // The last five emoji are left out, and the page count rounds up. For example, 105 emoji
        // give 100 faces and 5 pages; 106 give 101 faces and 6 pages, with one face on the last.
        faceCount = EmojiResources.getEmojiCount() - 5;
        pageCount = (faceCount + 20 - 1) / 20;
        pages = new SystemFacePageView[pageCount];
        for (int i = 0; i < pageCount;i++){
        	// Each sublist ends at faceCount, so the excluded emoji never appear on a page.
        	List<EmojiResources.EmojiItem> urlList = emojiUrlList.subList(20 * i, Math.min(20 * i + 20, faceCount));
            pages[i] = new SystemFacePageView(anchor.getContext(),urlList);
            SystemFaceCallback faceCallback = new SystemFaceCallback() {
                @Override
                public void onBackspace() {
                	if (listener != null){
                		listener.deleteChar();
                	}
                }

                @Override
                public void onFaceSelected(EmojiResources.EmojiItem face) {
                	if (listener != null){
                		listener.insertEmoji(1, face);
                	}
                }
            };
            pages[i].setOnSystemFaceListener(faceCallback);
        }

        ViewPager viewPager = (ViewPager)anchor.findViewById(R.id.pager);
        PageControlView mPageControlView = (PageControlView) anchor.findViewById(R.id.pager_indicator);
        AutoScroller mAutoScroller = new AutoScroller(viewPager, mPageControlView);
        mAutoScroller.setAdapter(new SystemFacePagerAdapter());
        mAutoScroller.pause();
    }
    
    private class SystemFacePagerAdapter extends AutoScrollPagerAdapter{

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so the view and its key are compared
            // by identity.
            return view == o;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Positions are taken modulo the page count, so any position maps to one of the
            // prebuilt views; views are only added and removed, never rebuilt.
            if (container instanceof ViewPager) {
                ((ViewPager) container).removeView(pages[position % pages.length]);
            }
        }

        @Override
        public Object instantiateItem(View container, int position) {
            if (container instanceof ViewPager) {
                ((ViewPager) container).addView(pages[position % pages.length], 0);
            }
            return pages[position % pages.length];
        }
    }

    FaceInputListener listener;
    public void setListener(FaceInputListener listener){
        this.listener = listener;
    }
	public interface SystemFaceCallback{
		public void onFaceSelected(EmojiResources.EmojiItem emoji);
		public void onBackspace();
	}
	
}
