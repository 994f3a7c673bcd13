/*
 * One page of emoji faces laid out in a grid, with one extra delete cell after the last face. The
 * adapter also handles clicks, sending a face or a backspace to the listener set through
 * setOnSystemFaceListener, and sizes each cell to a third of the grid height, retrying once the
 * grid has been measured.
 */
package com.tencent.mpc.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.tgp.wzry.R;

import java.util.List;

@ViewLayout(layout = R.layout.system_face_page)
public class SystemFacePageView extends BaseView {

    public SystemFacePageView(Context context, List<EmojiResources.EmojiItem> faces) {
        super(context);
        FaceAdapter adapter = new FaceAdapter(faces);
        // facesGrid is already set here, because BaseView's constructor injects it before this
        // body runs.
        facesGrid.setAdapter(adapter);
        facesGrid.setOnItemClickListener(adapter);
    }

    /**
     * No initializer, so the value injected during super() is not overwritten when field
     * initializers run.
     */
    @ViewId(id = R.id.faces_list)
    GridView facesGrid;

    /**
     * Until this is set, clicks are ignored.
     */
    private SystemFacePanel.SystemFaceCallback systemFaceListener;

    private class FaceAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        List<EmojiResources.EmojiItem> faces;

        public FaceAdapter(List<EmojiResources.EmojiItem> faces) {
            this.faces = faces;
        }

        @Override
        public int getCount() {
            // One extra position for the delete cell, so 20 faces give 21 cells.
            return faces.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The delete position has no face and returns null.
            return position != faces.size() ? faces.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.chat_face_item, parent, false);
            }
            ImageView faceImage = (ImageView) convertView.findViewById(R.id.face_img);
            faceImage.setBackgroundResource(R.drawable.qqface_smiley_item_bg_s);
            if (position == faces.size()) {
                faceImage.setImageResource(R.drawable.del_btn);
            } else {
                faceImage.setImageResource(((EmojiResources.EmojiItem) getItem(position)).resId);
            }
            updateItemHeight(position, convertView);
            return convertView;
        }

        private void updateItemHeight(int position, View view) {
            int measuredHeight = facesGrid.getHeight();
            // With 21 cells, only position 20 schedules a refresh while the grid is unmeasured,
            // which avoids one post per cell; the refresh redraws with the real height.
            if (measuredHeight <= 0 && position == getCount() - 1) {
                SystemFacePageView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                }, 50);
            } else {
                // A grid 300 px tall gives each cell at least 100 px, so three rows fill it.
                view.setMinimumHeight(measuredHeight / 3);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (systemFaceListener != null) {
                // The last position is the delete cell and maps to backspace.
                if (position == faces.size()) {
                    systemFaceListener.onBackspace();
                } else {
                    EmojiResources.EmojiItem item = (EmojiResources.EmojiItem) getItem(position);
                    systemFaceListener.onFaceSelected(item);
                }
            }
        }
    }

    public void setOnSystemFaceListener(SystemFacePanel.SystemFaceCallback listener) {
        systemFaceListener = listener;
    }
}
