/*
 * Lists the saved login profiles and lets the user pick, edit or delete one. onCreate opens the
 * ProfileStore, hands the users list to a MultiUserAdapter and then fills that list through
 * loadUsers, which needs both to exist. selectUser copies the profile's url, user name and
 * password into SessionSettings and its type into AppSettings, without writing to the store.
 * Deleting and editing both change the store first and then reload the whole list from it.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.R;
import com.zenvizo.xtreamproiptv.models.MultiUserDBModel;

import app.adapters.MultiUserAdapter;
import app.iptv.core.database.AppSettings;
import app.iptv.core.database.ProfileStore;
import app.main.core.data.SessionSettings;

import java.util.ArrayList;

/**
 * Launcher: lists the saved profiles; selecting one makes it the current session.
 */
public class MultiUserActivity extends Activity {
    // The adapter holds this list by reference; it is refilled in place.
    private final ArrayList<MultiUserDBModel> users = new ArrayList<>();
    private MultiUserAdapter adapter;
    private ProfileStore profileStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profiles_activity_multi_user);
        // Created before loadUsers runs, since loadUsers reads the profiles through it.
        profileStore = new ProfileStore(this);
        RecyclerView rvUsers = findViewById(R.id.profiles_rv_users);
        rvUsers.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this very list instance, so the clear and addAll in loadUsers are what
        // it displays.
        adapter = new MultiUserAdapter(this, users);
        rvUsers.setAdapter(adapter);
        loadUsers();
    }

    /**
     * Rebuilds the rows from the store on every change, so the list always matches what was saved
     * rather than a local edit.
     */
    private void loadUsers() {
        users.clear();
        users.addAll(profileStore.getProfiles());
        // A full rebind, because after a reload any number of rows may have been added, removed or
        // changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the session and login type change here; the profile row itself is not written, and the
     * previous session values are replaced.
     */
    public void selectUser(MultiUserDBModel user) {
        SessionSettings.Companion.setUrl(user.getUrl());
        SessionSettings.Companion.setUserName(user.getUserName());
        SessionSettings.Companion.setPassword(user.getPassword());
        AppSettings.INSTANCE.setLoginType(user.getType());
        // bind again so the selected row shows the current-profile icon
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the row by its database id, then reloads instead of removing the row locally, so
     * positions stay in step with the store.
     */
    public void deleteUser(int id) {
        profileStore.deleteProfile(id);
        loadUsers();
    }

    /**
     * Edits the given model object in place. Its fields change only on save, so cancelling leaves
     * both the object and the store untouched.
     */
    public void editUser(final MultiUserDBModel user) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.profiles_dialog_edit_profile);
        final EditText etUsername = dialog.findViewById(R.id.profiles_et_username);
        final EditText etPassword = dialog.findViewById(R.id.profiles_et_password);
        final EditText etUrl = dialog.findViewById(R.id.profiles_et_url);
        etUsername.setText(user.getUserName());
        etPassword.setText(user.getPassword());
        etUrl.setText(user.getUrl());

        Button btnSave = dialog.findViewById(R.id.profiles_btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type and the id stay as they were; the id is what updateProfile relies on to
                // find the row.
                user.setUserName(etUsername.getText().toString());
                user.setPassword(etPassword.getText().toString());
                user.setUrl(etUrl.getText().toString());
                profileStore.updateProfile(user);
                dialog.dismiss();
                loadUsers();
            }
        });
        Button btnCancel = dialog.findViewById(R.id.profiles_btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window can be null, so it is checked first. The transparent background lets the
        // layout's own background show instead of the dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }
}
