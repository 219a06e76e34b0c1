/*
 * Lets the user choose one of three roles. The owner, family and tenant rows map to ids 1, 2 and
 * 3. A role passed in extras preselects its check icon. A tap shows only the tapped icon, builds a
 * GardenGrids from the id and the row's label, posts it with event code 4 and closes the screen.
 */
package com.melvidex.everyenjoy.activity.plot;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivitySelectRoleBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.model.GardenGrids;

import de.greenrobot.event.EventBus;

public class SelectRoleActivity extends NewBaseActivity<ActivitySelectRoleBinding> implements View.OnClickListener {
    /**
     * May be null, in which case no icon is preselected.
     */
    private GardenGrids role;
    public static final String ROLE_KEY = "KEY.ROLE";

    private View ownerLayout;
    private View familyLayout;
    private View tenantLayout;
    private TextView ownerText, familyText, tenantText;
    private ImageView ownerIcon, familyIcon, tenantIcon;

    @Override
    protected void handleExtras(Bundle bundle) {
        role = bundle.getParcelable(ROLE_KEY);
    }

    @Override
    protected void initViews() {
        setToolbarTitle("选择角色");
        ownerText = findViewById(R.id.tvGardenOwner);
        familyText = findViewById(R.id.tvGardenFamily);
        tenantText = findViewById(R.id.tvGardenTenant);
        ownerLayout = findViewById(R.id.layoutGardenOwner);
        familyLayout = findViewById(R.id.layoutGardenFamily);
        tenantLayout = findViewById(R.id.layoutGardenTenant);
        ownerLayout.setOnClickListener(this);
        familyLayout.setOnClickListener(this);
        tenantLayout.setOnClickListener(this);
        ownerIcon = findViewById(R.id.ivGardenOwner);
        familyIcon = findViewById(R.id.ivGardenFamily);
        tenantIcon = findViewById(R.id.ivGardenTenant);
        // The listeners are already set, so returning early still leaves all three rows clickable.
        if (role == null) {
            return;
        }
        // Only icons are made visible here, so the others keep their layout visibility. An id
        // outside 1 to 3 preselects nothing.
        if (role.getId() == 1) {
            ownerIcon.setVisibility(View.VISIBLE);
        } else if (role.getId() == 2) {
            familyIcon.setVisibility(View.VISIBLE);
        } else if (role.getId() == 3) {
            tenantIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutGardenOwner:
                ownerIcon.setVisibility(View.VISIBLE);
                familyIcon.setVisibility(View.GONE);
                tenantIcon.setVisibility(View.GONE);
                // The role name is taken from the label shown on screen, so the result matches
                // what the user tapped.
                saveRole(1, ownerText.getText().toString());
                break;
            case R.id.layoutGardenFamily:
                ownerIcon.setVisibility(View.GONE);
                familyIcon.setVisibility(View.VISIBLE);
                tenantIcon.setVisibility(View.GONE);
                saveRole(2, familyText.getText().toString());
                break;
            case R.id.layoutGardenTenant:
                ownerIcon.setVisibility(View.GONE);
                familyIcon.setVisibility(View.GONE);
                tenantIcon.setVisibility(View.VISIBLE);
                saveRole(3, tenantText.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * The result is built from scratch rather than from the incoming role, so only the id, name
     * and createTs fields are set.
     */
    private void saveRole(int id, String name) {
        GardenGrids newRole = new GardenGrids();
        newRole.setId(id);
        newRole.setName(name);
        newRole.setCreateTs(100);
        // Subscribers must listen for event code 4 to receive the chosen role, which is posted
        // before the screen finishes.
        Event<GardenGrids> event = new Event<>(4, newRole);
        EventBus.getDefault().post(event);
        finish();
    }
}
