/*
 * Fills the header of a repair detail list from a RepairDetail, which must be set with
 * setRepairDetail before initPeakView runs, plus the id passed to the constructor. initPeakView
 * writes type names, creation time, content, status, three optional photo grids, the latest
 * evaluation, order time, a complaint or praise marker, option codes and the staff id number,
 * hiding each section whose data is missing. A tap on a photo opens a pager through previewPhoto.
 * A tap on the staff number is passed on to the HeaderClickListener set with setHeaderClick, if
 * one is set.
 */
package com.melvidex.everyenjoy.holder.property;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.adapter.PraiseImageAdapter;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePagerLauncher;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPicker;
import com.melvidex.everyenjoy.model.EvaluateType;
import com.melvidex.everyenjoy.model.RepairDetail;
import com.melvidex.everyenjoy.model.praise.ComplainType;
import com.melvidex.everyenjoy.util.DateUtils;
import com.melvidex.everyenjoy.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.widget.MsgGridView;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.ArrayList;

/**
 * 类描述：详情头
 */
public class RepairDetailHeader extends CustomPeakHolder {
    /**
     * Shown as-is in the header id field; it is the orderId given to the constructor and is never
     * read from repairDetail.
     */
    protected int repairId;
    /**
     * Must be non-null when initPeakView is called, because that method dereferences it without a
     * check.
     */
    RepairDetail repairDetail;
    private PhotoPicker photoLoader;
    /**
     * Callback for taps on the staff number; it receives the staff's numeric id, not the displayed
     * id number.
     */
    public interface HeaderClickListener {
        void onStaffIdClick(int staffId);
    }

    public RepairDetailHeader(Context context, View itemView, int orderId) {
        super(itemView);
        // Stored on the inherited context field so that previewPhoto and the evaluation string
        // lookups can use it later.
        this.context = context;
        this.repairId = orderId;
    }

    /**
     * The view argument is ignored, and the tap is dropped when no listener has been set.
     */
    private void onStaffClick(final RepairDetail.StaffBean staff, View v) {
        if (headerClick != null) {
            headerClick.onStaffIdClick(staff.getId());
        }
    }

    /**
     * Opens the image pager at the tapped index over the adapter's URL list; for example, tapping
     * the third thumbnail passes position 2.
     */
    private void previewPhoto(int position, ArrayList<String> imageUrls) {
        ImagePagerLauncher.launch(context, position, imageUrls);
    }

    @Override
    public void initPeakView(int position, Context context) {
        super.initPeakView(position, context);

        holderHelper.setText(R.id.repair_detail_header_id, String.valueOf(repairId));

        // The first type only fills the text and its row is never hidden, so a missing name leaves
        // whatever the layout already holds.
        if (repairDetail.getMaintainType() != null && !TextUtils.isEmpty(repairDetail.getMaintainType().getName()))
            holderHelper.setText(R.id.repair_detail_header_type, repairDetail.getMaintainType().getName());
        // The second and third type rows are hidden entirely when the type or its name is missing.
        if (repairDetail.getMaintainType2() != null && !TextUtils.isEmpty(repairDetail.getMaintainType2().getName()))
            holderHelper.setText(R.id.repair_detail_header_type2, repairDetail.getMaintainType2().getName());
        else holderHelper.setVisibility(R.id.repair_detail_header_type2_layout,View.GONE);
        if (repairDetail.getMaintainType3() != null && !TextUtils.isEmpty(repairDetail.getMaintainType3().getName()))
            holderHelper.setText(R.id.repair_detail_header_type3, repairDetail.getMaintainType3().getName());
        else holderHelper.setVisibility(R.id.repair_detail_header_type3_layout,View.GONE);
        holderHelper.setText(R.id.repair_detail_header_create_time, "" + DateUtils.getDateToStringInfo(repairDetail.getCreateTs()));

        // Empty or null content is written as an empty string instead of passing the raw value
        // through.
        if (StringUtil.isEmpty(repairDetail.getContent()))
            holderHelper.setText(R.id.repair_detail_header_content, "");
        else
            holderHelper.setText(R.id.repair_detail_header_content, repairDetail.getContent());

        holderHelper.setText(R.id.repair_detail_header_status, repairDetail.getStateName());

        // The before-photo grid is shown only when there is at least one file; its adapter, layout
        // style and click handler are rebuilt on every bind.
        if (repairDetail.getFilesBefore() != null && repairDetail.getFilesBefore().size() > 0) {
            MsgGridView view = (MsgGridView) holderHelper.getView(R.id.repair_detail_header_before_photo);
            PraiseImageAdapter imageAdapter = new PraiseImageAdapter(context, repairDetail.getFilesBefore());
            view.setAdapter(imageAdapter);
            // The style is 1 for a single photo, 2 for exactly 2 or 4 photos, and 3 otherwise; for
            // example, 3 photos give 3, 4 give 2 and 5 give 3.
            int style = repairDetail.getFilesBefore().size() > 1 ? repairDetail.getFilesBefore().size() == 4 || repairDetail.getFilesBefore().size() == 2 ? 2 : 3 : 1;
            GridViewUtil.updateGridViewLayoutParams(view, style);
            holderHelper.setVisibility(R.id.repair_detail_header_before,View.VISIBLE);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // URLs are read from the adapter at tap time, so the pager gets the adapter's
                    // list rather than the raw file list.
                    previewPhoto(position, imageAdapter.getImageUrls());
                }
            });
        } else
            holderHelper.setVisibility(R.id.repair_detail_header_before,View.GONE);
        // The after-photo grid follows the same show or hide rule and the same style rule as the
        // before-photos.
        if (repairDetail.getFilesAfter() != null && repairDetail.getFilesAfter().size() > 0) {
            final MsgGridView view = (MsgGridView) holderHelper.getView(R.id.repair_detail_header_after_photo);
            PraiseImageAdapter imageAdapter = new PraiseImageAdapter(context, repairDetail.getFilesAfter());
            view.setAdapter(imageAdapter);
            int style = repairDetail.getFilesAfter().size() > 1 ? repairDetail.getFilesAfter().size() == 4 || repairDetail.getFilesAfter().size() == 2 ? 2 : 3 : 1;
            GridViewUtil.updateGridViewLayoutParams(view, style);
            holderHelper.setVisibility(R.id.repair_detail_header_after,View.VISIBLE);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    previewPhoto(position, imageAdapter.getImageUrls());
                }
            });
        } else
            holderHelper.setVisibility(R.id.repair_detail_header_after,View.GONE);

        // An evaluate value of 0 hides the whole rating block. Any other value shows it, but its
        // texts are filled only when an evaluation detail list is present.
        if (repairDetail.getEvaluate() == 0) {
            holderHelper.setVisibility(R.id.repair_detail_header_degree_layout,View.GONE);
        } else {
            holderHelper.setVisibility(R.id.repair_detail_header_degree_layout,View.VISIBLE);
            //评价类型,1->好评 2-> 中评 3->差评
            if (repairDetail.getEvaluateDetailList() != null && repairDetail
                    .getEvaluateDetailList().size() > 0) {
                String string = "";
                int[] degree = {R.string.repair_evaluation_good, R.string.repair_evaluation_normal, R.string.repair_evaluation_bad};
                if (repairDetail.getEvaluateDetailList() != null && repairDetail.getEvaluateDetailList().size() > 0) {
                    // Only the last entry of the evaluation list is displayed.
                    EvaluateType evaluateType = repairDetail.getEvaluateDetailList().get(repairDetail.getEvaluateDetailList().size() - 1);
                    int evaluation = evaluateType.oneEvaluation;
                    // oneEvaluation values 1 to 3 map to the good, normal and bad strings through
                    // index evaluation - 1, so 2 gives degree[1]; any other value shows a fixed
                    // failure text.
                    string = (evaluation >= 1 && evaluation <= 3) ? context.getString(degree[evaluation - 1]) : "一级评价获取失败";
                    holderHelper.setText(R.id.repair_detail_header_degree, string);
                    // The second and third evaluations are free text, and each row is hidden when
                    // its text is empty.
                    if (!TextUtils.isEmpty(evaluateType.twoEvaluation)) {
                        holderHelper.setText(R.id.repair_detail_header_degree2, evaluateType.twoEvaluation);
                        holderHelper.setVisibility(R.id.repair_detail_header_degree2_layout, View.VISIBLE);
                    } else {
                        holderHelper.setVisibility(R.id.repair_detail_header_degree2_layout, View.GONE);
                    }
                    if (!TextUtils.isEmpty(evaluateType.threeEvaluation)) {
                        holderHelper.setText(R.id.repair_detail_header_degree3, evaluateType.threeEvaluation);
                        holderHelper.setVisibility(R.id.repair_detail_header_degree3_layout, View.VISIBLE);
                    } else {
                        holderHelper.setVisibility(R.id.repair_detail_header_degree3_layout, View.GONE);
                    }

                }
            }
        }
        // Evaluation photos use the same visibility and grid style rule as the before and after
        // sets.
        if (repairDetail.getFilesEvaluate() != null && repairDetail.getFilesEvaluate().size() > 0) {
            final MsgGridView view = (MsgGridView) holderHelper.getView(R.id.repair_detail_header_evaluate_photo);
            final PraiseImageAdapter imageAdapter = new PraiseImageAdapter(context, repairDetail.getFilesEvaluate());
            view.setAdapter(imageAdapter);
            int style = repairDetail.getFilesEvaluate().size() > 1 ? repairDetail.getFilesEvaluate().size() == 4 || repairDetail.getFilesEvaluate().size() == 2 ? 2 : 3 : 1;
            GridViewUtil.updateGridViewLayoutParams(view, style);
            holderHelper.setVisibility(R.id.repair_detail_header_evaluate,View.VISIBLE);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    previewPhoto(position, imageAdapter.getImageUrls());
                }
            });
        } else
            holderHelper.setVisibility(R.id.repair_detail_header_evaluate,View.GONE);

        // The order time row is visible only when its text is non-empty, but the text is set
        // either way.
        holderHelper.setVisibility(R.id.repair_detail_header_time_layout,  TextUtils.isEmpty(repairDetail.getOrderTime()) ? View.GONE : View.VISIBLE);
        holderHelper.setText(R.id.repair_detail_header_time, repairDetail.getOrderTime());

        // The marker row shows only for complain flag 2 or 3. Flag 2 picks the complaint label and
        // every other flag picks the praise label, which therefore appears only for 3.
        holderHelper.setVisibility(R.id.repair_detail_header_complain_layout,repairDetail.getComplainFlag() == 2 || repairDetail.getComplainFlag() == 3 ? View.VISIBLE : View.GONE);
        holderHelper.setText(R.id.repair_detail_header_complain, repairDetail.getComplainFlag() == 2 ? "投诉" : "表扬");

        // Each non-empty option code is wrapped in 【】 and joined, so codes A and B give 【A】【B】. If
        // every code is empty, the row stays visible but its text is not set.
        holderHelper.setVisibility(R.id.repair_detail_header_complain_tag_layout,repairDetail.getMaintainOptionCode() != null && repairDetail
                .getMaintainOptionCode().size() > 0 ? View.VISIBLE : View.GONE);
        if (repairDetail.getMaintainOptionCode() != null && repairDetail
                .getMaintainOptionCode().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (ComplainType c : repairDetail.getMaintainOptionCode()) {
                if (!TextUtils.isEmpty(c.getCode())) builder.append("【").append(c.getCode()).append("】");
            }
            if (builder.length() > 0)
                holderHelper.setText(R.id.repair_detail_header_complain_tag, builder.toString());
        }

        final RepairDetail.StaffBean staff = repairDetail.getStaff();
        // The staff row needs a staff object with a non-zero id and a non-empty id number;
        // otherwise it is hidden.
        if (staff == null || staff.getId() == 0 || StringUtil.isEmpty(staff.getIdNo())) {
            holderHelper.setVisibility(R.id.repair_detail_header_staff_layout,View.GONE);
        } else {
            holderHelper.setVisibility(R.id.repair_detail_header_staff_layout,View.VISIBLE);
            holderHelper.setText(R.id.repair_detail_header_staff, staff.getIdNo());
            // The lambda captures the staff read during this bind, so a later tap reports that
            // staff's id.
            holderHelper.getView(R.id.repair_detail_header_staff).setOnClickListener(
                    view -> onStaffClick(staff, view)
            );
        }
    }
    public RepairDetail getRepairDetail() {
        return repairDetail;
    }

    /**
     * Only stores the value; the header shows it on the next initPeakView call.
     */
    public void setRepairDetail(RepairDetail repairDetail) {
        this.repairDetail = repairDetail;
    }

    /**
     * Null until setHeaderClick is called; onStaffClick checks it before each use.
     */
    private HeaderClickListener headerClick;

    public void setHeaderClick(HeaderClickListener headerClick) {
        this.headerClick = headerClick;
    }
}
