/*
 * Edits the logged-in user's profile through UserInfoModifyActivity and checks each change in the
 * stub store's JSON for that phone. Text fields go through a separate ModifyInfoActivity started
 * for a result. Because the two activities are built apart, the test hands the editor's result
 * intent back to the profile screen itself. Pictures are chosen through the album option and
 * returned as a temporary file. Album slots are reached through photo, which waits for
 * RecyclerView layout.
 */
package com.minevo.doudou.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.ui.im.ImTest;
import com.minevo.doudou.ui.login.ModifyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** J41 editing one's own profile: nick (an empty one refused), bio, birthday, avatar and album photos. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoModifyTest {

    /**
     * Reads the stored JSON afresh on every call, so checks see the latest server state.
     */
    private static Map<String, Object> server(String phone) {
        return StubServer.store().userByPhone(phone).json();
    }

    /** Opens the edit screen for a field, types into it and saves; returns the edit screen. */
    private static ModifyInfoActivity edit(UserInfoModifyActivity screen, int field, int box, String text) {
        screen.findViewById(field).performClick();
        // The editor is built from the intent that the row started for a result.
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        ModifyInfoActivity modify = Robolectric.buildActivity(ModifyInfoActivity.class, open).setup().get();
        ((EditText) modify.findViewById(box)).setText(text);
        // Saving goes through the text view labelled save, which ImTest.find locates.
        ImTest.find(modify.getWindow().getDecorView(), TextView.class, "保存").performClick();
        return modify;
    }

    private static void pickPicture(UserInfoModifyActivity screen, View opener) throws Exception {
        opener.performClick();
        ImTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "本地相册").performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The picker's answer is delivered by hand as RESULT_OK with the temp file's uri as its
        // data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void editingNickBioBirthdayAvatarAndAlbumChangesTheServerAndAnEmptyNickIsRefused() throws Exception {
        String phone = "13911300001";
        StandIn.login(phone, "secret1");
        long uid = StubServer.store().userByPhone(phone).getUid();
        UserInfoModifyActivity screen = Robolectric.buildActivity(UserInfoModifyActivity.class,
                new Intent().putExtra("userId", uid)).setup().get();
        String nick = (String) server(phone).get("nick");

        ModifyInfoActivity empty = edit(screen, R.id.layout_nick, R.id.et_content_nick, "   ");
        StandIn.await(() -> true);
        // An all-space nick is refused: the editor stays open and the server keeps the old nick.
        assertFalse(empty.isFinishing());
        assertEquals(nick, server(phone).get("nick"));

        ModifyInfoActivity named = edit(screen, R.id.layout_nick, R.id.et_content_nick, "新的昵称");
        StandIn.await(named::isFinishing);
        assertEquals("新的昵称", server(phone).get("nick"));
        // Robolectric does not route the editor's result to a separately built screen, so it is
        // delivered here. Only then does the nick label change.
        shadowOf(screen).receiveResult(new Intent(screen, ModifyInfoActivity.class), Activity.RESULT_OK,
                shadowOf(named).getResultIntent());
        assertEquals("新的昵称", ((TextView) screen.findViewById(R.id.tv_nick)).getText().toString());

        ModifyInfoActivity bio = edit(screen, R.id.layout_desc, R.id.et_content, "喜欢唱歌");
        // Unlike the nick editor, the bio editor is already finishing right after save. The server
        // value is awaited only after the result reaches the profile screen.
        assertTrue(bio.isFinishing());
        shadowOf(screen).receiveResult(new Intent(screen, ModifyInfoActivity.class), Activity.RESULT_OK,
                shadowOf(bio).getResultIntent());
        StandIn.await(() -> "喜欢唱歌".equals(server(phone).get("userDesc")));

        screen.findViewById(R.id.layout_birth).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so 4 is May and the server stores 1995-05-06.
        birth.updateDate(1995, 4, 6);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> "1995-05-06".equals(server(phone).get("birthStr")));

        pickPicture(screen, screen.findViewById(R.id.layout_avatar));
        // The stored avatar becomes a value containing a slash, and a toast says it was sent for
        // review.
        StandIn.await(() -> ((String) server(phone).get("avatar")).contains("/")
                && org.robolectric.shadows.ShadowToast.showedToast("头像已送审，审核成功后自动应用头像"));
        String avatar = (String) server(phone).get("avatar");

        // Position 0 of the album list is the add slot. A new photo joins privatePhoto while the
        // avatar stays as it was.
        pickPicture(screen, photo(screen, 0));
        StandIn.await(() -> ((List<?>) server(phone).get("privatePhoto")).size() == 1);
        assertEquals(avatar, server(phone).get("avatar"));
    }

    private static View photo(UserInfoModifyActivity screen, int position) {
        androidx.recyclerview.widget.RecyclerView photos = screen.findViewById(R.id.rv_photos);
        StandIn.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // layout waits a frame
            return photos.findViewHolderForAdapterPosition(position) != null;
        });
        // Returns the image view inside the laid-out row, which is what the click listeners sit
        // on.
        return photos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_user_photo);
    }

    @Test
    public void anUnder18BirthdayIsRefusedAndDeletingAnAlbumPhotoRemovesItBehindTheAddSlot() throws Exception {
        String phone = "13911300002";
        StandIn.login(phone, "secret2");
        UserInfoModifyActivity screen = Robolectric.buildActivity(UserInfoModifyActivity.class,
                new Intent().putExtra("userId", StubServer.store().userByPhone(phone).getUid())).setup().get();

        screen.findViewById(R.id.layout_birth).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A birthday in 2020 is under 18, so the toast refuses it and the stored birthday stays
        // empty.
        birth.updateDate(2020, 0, 1);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> "必须大于18周岁".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("", server(phone).get("birthStr"));

        edit(screen, R.id.layout_nick, R.id.et_content_nick, "相册主人"); // the profile is complete once it has a nick
        StandIn.await(() -> "相册主人".equals(server(phone).get("nick"))
                && "相册主人".contentEquals(((TextView) screen.findViewById(R.id.tv_nick)).getText()));
        pickPicture(screen, photo(screen, 0));
        StandIn.await(() -> ((List<?>) server(phone).get("privatePhoto")).size() == 1);
        // After one photo, position 1 holds it and the add slot stays at 0. Deleting it through
        // its dialog empties privatePhoto and takes the adapter from 2 items to 1.
        photo(screen, 1).performClick();
        ImTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "删除").performClick();
        StandIn.await(() -> ((List<?>) server(phone).get("privatePhoto")).isEmpty());
        StandIn.await(() -> ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_photos)).getAdapter().getItemCount() == 1);
    }
}
