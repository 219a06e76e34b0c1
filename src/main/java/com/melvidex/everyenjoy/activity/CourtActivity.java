/*
 * Shows one court room's detail: a header holding the room and its red and blue vote counts,
 * followed by a paged list of support entries. loadData installs the header and calls
 * loadCourtRoom. On success, loadCourtRoom stores the result in courtRoomResult, redraws the
 * header at adapter position 0 and only then calls loadSupportList. A vote from the header runs
 * supportCourt with no text, which bumps the local count, opens the comment dialog and posts event
 * 30080. Sending text from that dialog calls supportCourt again and reloads the whole room.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.adapter.CourtAdapter;
import com.melvidex.everyenjoy.holder.court.CourtHeaderHolder;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.court.CourtListResult;
import com.melvidex.everyenjoy.model.court.CourtModel;
import com.melvidex.everyenjoy.model.court.CourtRoomResult;
import com.melvidex.everyenjoy.model.court.CourtViewListener;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;

/**
 * 法庭详情页
 */
public class CourtActivity extends RecyclerBaseActivity<CourtModel> {

    /**
     * Room id read from the launching extras and used in every request path; Bundle.getInt yields
     * 0 when the key is absent.
     */
    private int courtId;
    /**
     * One-based page of the support list; reset to 1 on refresh, and moved forward and back by
     * load-more.
     */
    private int pageNo = 1;
    /**
     * Latest room response; replaced by loadCourtRoom and changed in place by supportCourt after a
     * vote.
     */
    private CourtRoomResult courtRoomResult;
    private CourtHeaderHolder headerHolder;

    @Override
    protected void handleExtras(Bundle extras) {
        courtId = extras.getInt("courtId");
    }

    @Override
    protected DefaultAdapter<CourtModel> createAdapter() {
        // The adapter gets the same dataList that loadSupportList clears and fills, so list
        // changes need only a notify call.
        return new CourtAdapter(this, dataList, getItemLayoutId(), createItemDelegate());
    }

    @Override
    public BodyListener<CourtModel> createItemDelegate() {
        return new CourtViewListener();
    }

    @Override
    protected void handleEvent(Event center) {

    }

    @Override
    public void loadData() {
        setToolbarTitle(getResources().getString(R.string.label_court));
        recyclerView.setRefreshEnable(true);
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setHasBottom(true);
        // Inflated against the recycler for layout params but not attached, because the adapter
        // places the header itself.
        View view = LayoutInflater.from(this).inflate(R.layout.header_court, recyclerView.getRecyclerView(), false);
        headerHolder = new CourtHeaderHolder(this, view, new CourtHeaderHolder.VoteListener() {
            @Override
            public void onVote(int redBlue) {
                // A header vote sends no text, which makes supportCourt take its first-step branch
                // and then ask for a comment.
                supportCourt(redBlue, null);
            }
        });
        // The header becomes adapter position 0, which is why later code refreshes it with
        // notifyItemChanged(0).
        adapter.addHeaderHolder(headerHolder);
        adapter.notifyDataSetChanged();

        loadCourtRoom();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_court_red;
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request; loadSupportList moves it back if the new page
        // comes back empty.
        pageNo++;

        loadSupportList();
    }

    @Override
    public void onRefresh() {
        // Reloading the room chains into loadSupportList, which clears dataList because pageNo is
        // back at 1.
        pageNo = 1;

        loadCourtRoom();
    }

    private void supportCourt(int redBlue, final String info) {
        PostRequest request = HttpClient.post(this).url("https://shop.server.example/aapi/courtsupport/"+courtId).addParam("redBlue", String.valueOf(redBlue))
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"));
        // The info param is sent only for non-empty text, so the header's null leaves it out of
        // the request.
        if (!TextUtils.isEmpty(info)) {
            request.addParam("info", info);
        }
        final int curRedBlue = redBlue;
        request.build().execute(new BaseCallback<EmptyResult>(this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int i) {
                // Updates the header data locally instead of refetching: 1 counts as red and any
                // other value as blue, so voting 1 with redCount 5 gives 6.
                courtRoomResult.isSupport = curRedBlue;
                if (curRedBlue == 1) {
                    courtRoomResult.courtroom.redCount++;
                } else {
                    courtRoomResult.courtroom.blueCount++;
                }
                // Empty info marks the first step: redraw the header, prompt for a comment and
                // broadcast 30080, which CourtListActivity uses to reload on resume.
                if (TextUtils.isEmpty(info)) {
                    adapter.notifyItemChanged(0);

                    showCommentDialog(curRedBlue);

                    EventBus.getDefault().post(new Event<String>(30080));
                } else {
                    // With a comment sent, the room and list are fetched again, so the local
                    // increment above is replaced by server data.
                    loadCourtRoom();
                }
            }
        });
    }

    private void loadCourtRoom() {
        HttpClient.get(this).url("https://shop.server.example/aapi/courtroom/"+courtId).addHeader("Cookie", PreferenceUtils.getString2("Cookie")).build().execute(new BaseCallback<CourtRoomResult>(this) {
            @Override
            public void onSuccess(CourtRoomResult courtRoom, int i) {
                courtRoomResult = courtRoom;

                headerHolder.setCourtRoomResult(courtRoomResult);
                adapter.notifyItemChanged(0);

                // The support list loads only after the room has arrived, so the header and rows
                // stay in that order.
                loadSupportList();
            }
        });
    }

    private void loadSupportList() {
        HttpClient.get(this).url("https://shop.server.example/aapi/courtsupport/"+courtId).addParam("pageNo", String.valueOf(pageNo)).addParam("pageSize", String.valueOf(10)).build().execute(new BaseCallback<CourtListResult>(this) {
            @Override
            public void onSuccess(CourtListResult courtListResult, int i) {
                // Page 1 replaces the list and later pages append to it.
                if (pageNo == 1) {
                    dataList.clear();
                }

                // More pages are assumed only when a full page of 10 came back; 7 rows, for
                // example, turn load-more and the bottom off.
                recyclerView.setLoadMoreEnable(courtListResult.list!=null && courtListResult.list.size() == 10);
                recyclerView.setHasBottom(courtListResult.list!=null && courtListResult.list.size() == 10);
                // An empty later page undoes the increment from onLoadMore, so the next load-more
                // asks for the same page again.
                if ((courtListResult.list == null || courtListResult.list.size() == 0) && pageNo > 1) {
                    pageNo--;
                }
                if (courtListResult.list != null) {
                    dataList.addAll(courtListResult.list);
                }
                recyclerView.complete();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showCommentDialog(final int redBlue) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_court, null);

        // Not cancelable, so it can only be closed through its own buttons.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).show();

        final EditText editText = (EditText) view.findViewById(R.id.dialog_court_edit);
        final TextView countText = (TextView) view.findViewById(R.id.dialog_court_text_count);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 300, for example "12/300"; this listener only
                // displays the count and does not cut the text.
                countText.setText(s.length()+"/300");
            }
        });

        TextView title = (TextView) view.findViewById(R.id.dialog_court_title);
        title.setText("说说您的看法(匿名)");

        view.findViewById(R.id.dialog_court_ok).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK with empty text refetches the room and list without sending a comment, and
                // the dialog stays open.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    loadCourtRoom();
                } else {
                    // Resends the same side together with the comment; that success goes to the
                    // reload branch of supportCourt.
                    supportCourt(redBlue, editText.getText().toString());

                    dialog.dismiss();
                }
            }
        }));

        view.findViewById(R.id.dialog_court_cancel).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
    }
}
