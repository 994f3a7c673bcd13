/*
 * Paged list screen that shows the members of one contest, either team or talker depending on the
 * member_type argument, three to a row. attachArguments stores the type and content id in the
 * fragment's Bundle, and initContent reads them back before the base list setup runs. Each refresh
 * uses them to pick the team or narrate URL and request ContestMemberProto. The returned list goes
 * into MemberAdapter, whose rows each bind up to three consecutive MemberBean entries, hide unused
 * slots and open a member's contentUrl in WebViewActivity when tapped.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.web.WebViewActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;

public class ContentMembersFragment extends BaseListFragment<ContestMemberProto.MemberBean> {

    /**
     * Which member list to load; set to team when the argument is missing.
     */
    private ContentMemberType memberType;
    /**
     * Contest id used to build the request URL; null if no content_id argument was stored.
     */
    private String contentId;
    /**
     * Created lazily in createAdapter and then reused, so repeated calls return the same adapter
     * and its items.
     */
    private MemberAdapter adapter;

    public enum ContentMemberType {
        team,
        talker
    }

    @Override
    protected void initContent(View rootView) {
        // Arguments are read first so memberType and contentId are set before the base class
        // finishes its setup.
        readArguments();
        super.initContent(rootView);
    }

    @Override
    public void onInitViews(View rootView) {
        super.onInitViews(rootView);
        // No divider between rows and a zero, i.e. transparent, cache color hint for the list.
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
    }

    private void readArguments(){
        // getArguments is used without a null check, so attachArguments or another setArguments
        // call must run before initContent.
        Bundle arguments = getArguments();
        memberType = (ContentMemberType)arguments.getSerializable("member_type");
        if(memberType == null){
            memberType = ContentMemberType.team;
        }
        // content_id was stored with putSerializable, so it is read back the same way and cast to
        // String.
        contentId = (String)arguments.getSerializable("content_id");
    }

    @Override
    protected void setRefreshing(boolean fromMTA) {
        super.setRefreshing(fromMTA);

        // team selects the competition team URL; any other type, which here means talker, selects
        // the narrate URL.
        ContestMemberProto proto = new ContestMemberProto(memberType == ContentMemberType.team?
                UrlBuilder.getCompetitionTeamUrl(contentId)
                : UrlBuilder.getCompetitionNarrateUrl(contentId));

        // A new MemberRequest is sent, and the reply is handled by MemberListCallback.
        proto.request(new ContestMemberProto.MemberRequest(), new MemberListCallback());
    }

    @Override
    public ListDataAdapter createAdapter() {
        if (adapter == null) {
            adapter = new MemberAdapter(getActivity());
        }

        return adapter;
    }

    /**
     * Delivers the proto result into the list: an error goes to showError with its code; a success
     * appends the whole member list and passes false to setForceBothMode, since this fragment
     * never requests a further page.
     */
    private class MemberListCallback implements ResultCallback<ContestMemberProto.ContestMemberBeans> {

        @Override
        public void onError(int code, String msg) {
            showError(code);
        }

        @Override
        public void onSuccess(ContestMemberProto.ContestMemberBeans result) {
            appendData(result.memberBeanList);
            setForceBothMode(false);
        }
    }

    /**
     * Builds the Bundle that readArguments reads back, so the keys member_type and content_id must
     * match in both places; setArguments replaces any arguments the fragment already had.
     */
    public static void attachArguments(ContentMembersFragment fragment, ContentMemberType memberType, String contentId){
        Bundle bundle = new Bundle();
        bundle.putSerializable("member_type", memberType);
        bundle.putSerializable("content_id", contentId);
        fragment.setArguments(bundle);
    }

    /**
     * Adapter whose list positions are rows of three members, not single members.
     */
    public static class MemberAdapter extends ViewHolderAdapter<ContentMembersFragment.MemberItemHolder, ContestMemberProto.MemberBean>
        implements ListDataAdapter<ContestMemberProto.MemberBean>{
        public MemberAdapter(Activity context) {
            super(context);
        }

        /**
         * Counts rows, not members: n members give (n + 2) / 3 rows, so 7 members give 3 rows and
         * the last row holds only the seventh; null or empty items give 0.
         */
        @Override
        public int getCount() {
            // three members per row
            return this.items != null && this.items.size() > 0 ? (this.items.size() + 2)/3 : 0;
        }

        /**
         * The item argument is unused; the row position picks items position*3 to position*3+2
         * directly. With 7 members, row 2 binds index 6 into slot 1 and hides slots 2 and 3
         * because indexes 7 and 8 are out of range.
         */
        @Override
        public void bindView(MemberItemHolder holder, ContestMemberProto.MemberBean item, int position) {
            if(getCount() < position){
                return;
            }

            // The first slot is filled unconditionally, and position*3 is below the item count for
            // every row getCount reports.
            bindMember(this.items.get(position * 3), holder.memberLayout1, holder.memberHeader1, holder.memberName1);

            if(position * 3 + 1 < this.items.size()) {
                bindMember(this.items.get(position * 3 + 1), holder.memberLayout2, holder.memberHeader2, holder.memberName2);
            }else{
                // INVISIBLE rather than GONE keeps the empty slot's space, so the other slots stay
                // where they are in the row.
                holder.memberLayout2.setVisibility(View.INVISIBLE);
            }

            if(position * 3 + 2 < this.items.size()) {
                bindMember(this.items.get(position * 3 + 2), holder.memberLayout3, holder.memberHeader3, holder.memberName3);
            }else{
                holder.memberLayout3.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Fills one slot: loads the header image with wzry_default_bg as placeholder, sets the
         * name and makes the slot visible again in case bindView hid it earlier; a null bean hides
         * the slot instead.
         */
        private void bindMember(ContestMemberProto.MemberBean memberBean, final LinearLayout memberLayout, ImageView memberHeader, TextView memberName){
            if(memberBean != null) {
                ImageLoaderHelper.displayImage(memberBean.imageUrl, memberHeader, R.drawable.wzry_default_bg);
                memberName.setText(memberBean.memberName);
                memberLayout.setVisibility(View.VISIBLE);
                // Only a member with a non-empty contentUrl gets a click handler, which opens that
                // URL in WebViewActivity using the layout's context.
                if(!TextUtils.isEmpty(memberBean.contentUrl)) {
                    memberLayout.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            WebViewActivity.launch(memberLayout.getContext(), memberBean.contentUrl);
                                                        }
                                                    }
                    );
                }
            }else{
                memberLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected boolean shouldCreateWithParent() {
            return true;
        }
    }

    /**
     * Holder for one row of layout_content_member_item, with the container, header image and name
     * view of each of its three slots injected by ViewId.
     */
    @ViewLayout(value = R.layout.layout_content_member_item)
    public static class MemberItemHolder extends LayoutViewHolder {
        @ViewId(value = R.id.member1)
        LinearLayout memberLayout1;

        @ViewId(value = R.id.member_header1)
        ImageView memberHeader1;

        @ViewId(value = R.id.member_name1)
        TextView memberName1;

        @ViewId(value = R.id.member2)
        LinearLayout memberLayout2;

        @ViewId(value = R.id.member_header2)
        ImageView memberHeader2;

        @ViewId(value = R.id.member_name2)
        TextView memberName2;

        @ViewId(value = R.id.member3)
        LinearLayout memberLayout3;

        @ViewId(value = R.id.member_header3)
        ImageView memberHeader3;

        @ViewId(value = R.id.member_name3)
        TextView memberName3;

        public MemberItemHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
