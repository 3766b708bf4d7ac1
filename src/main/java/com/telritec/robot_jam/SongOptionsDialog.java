/*
 * Shows a dialog of four buttons acting on the song that songList.D() returns: duplicate and
 * rename ask for a name through a SongNameDialog, delete asks through a second confirm dialog, and
 * cancel only dismisses. open stores the dismiss listener and passes the song's preset flag to the
 * rename and delete buttons. Each path calls that listener exactly once: after the name is
 * confirmed or cancelled, after either button of the delete dialog, or immediately on cancel. The
 * delete dialog is built once in the constructor, and showDeleteConfirm adds the song's name each
 * time it opens.
 */
package com.telritec.robot_jam;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;

public class SongOptionsDialog {

  private Stage stage;
  private Skin skin;
  private Dialog dialog;
  private SelectBox<Song> songList;
  private TextButton duplicateButton;
  private TextButton renameButton;
  private TextButton deleteButton;
  private TextButton cancelButton;
  private Dialog deleteDialog;

  private SongNameDialog songNameDialog;
  private DismissListener dismissListener;
  private SongManager songManager;

  public interface DismissListener {
    void onDismiss();
  }

  /**
   * Longer strings keep maxLength - 1 characters plus "..."; a 25-character name with maxLength 20
   * becomes 19 characters and "...", 22 in all. Null input throws.
   */
  private String truncate(String inVal, int maxLength) {
    inVal = (inVal.length() > maxLength) ? inVal.substring(0, maxLength - 1) + "..." : inVal;
    return inVal;
  }

  private void buildDeleteDialog(Skin skin) {
    // object is the Boolean attached to the pressed button; only TRUE deletes the song and refills
    // the list, but the dismiss listener runs for either button.
    deleteDialog = new Dialog("", skin, "dialog") {
      protected void a(Object object) {
        if (object.equals(Boolean.TRUE)) {
          // The song is read again from the list here rather than passed in, so it is whatever
          // songList.D() returns when OK is pressed.
          Song song = songList.D();
          songManager.deleteSong(song);
          songManager.fillSongList(songList);
        }
        if (dismissListener != null) {
          dismissListener.onDismiss();
        }
      }
    };
    deleteDialog.d(false);
    deleteDialog.I().R().e(100);
    deleteDialog.I().R().f(15.0F);
    // CANCEL carries false and OK carries true, the values the handler above compares against.
    deleteDialog.a(new TextButton("CANCEL", skin, "short"), Boolean.valueOf(false));
    deleteDialog.a(new TextButton("OK", skin, "short"), Boolean.valueOf(true));
    deleteDialog.a(false);
    deleteDialog.g_();
  }

  private void showDeleteConfirm(String songName) {
    deleteDialog.H().d();
    // Names over 20 characters are cut, so a 30-character name shows its first 19 characters and
    // "...".
    deleteDialog.a(new Label("Delete " + truncate(songName, 20) + " ?", skin, "ebrima"));
    deleteDialog.H().f(20.0F).g(60);
    deleteDialog.a(true);
    deleteDialog.b(stage);
  }

  public void close() {
    dialog.a(false);
    dialog.g_();
  }

  SongOptionsDialog(final Stage stage,
                    final Skin skin,
                    final SelectBox<Song> songList,
                    SongNameDialog songNameDialog,
                    final SongManager songManager) {
    this.stage = stage;
    this.skin = skin;
    this.songList = songList;
    this.songNameDialog = songNameDialog;
    this.songManager = songManager;

    dialog = new Dialog("", skin, "dialog");
    dialog.d(false);
    dialog.Q();

    duplicateButton = new TextButton("DUPLICATE", skin, "medium_width");
    duplicateButton.a(new ClickListener() {
      public void b(InputEvent event, float x, float y) {
        Assets.getClick3Sound().a(1f);
        // Captured before the name dialog opens, so confirm acts on this song even if the list
        // changes in the meantime.
        final Song song = songList.D();
        close();
        songNameDialog.open(song.getName(), new SongNameDialog.ConfirmListener() {
          public void onConfirm(String name) {
            final Song copy = song.duplicate(name);
            // The copy is added and saved, then the list is refilled before songList.a(copy), so
            // the copy is among the list's items at that point.
            songManager.addSong(copy);
            songManager.saveSong(copy);
            songManager.fillSongList(songList);
            songList.a(copy);
            if (dismissListener != null) {
              dismissListener.onDismiss();
            }
          }
        }, new SongNameDialog.CancelListener() {
          public void onCancel() {
            if (dismissListener != null) {
              dismissListener.onDismiss();
            }
          }
        });
      }
    });
    dialog.e(duplicateButton).f(15.0F).h();

    renameButton = new TextButton("RENAME", skin, "medium_width");
    renameButton.a(new ClickListener() {
      public void b(InputEvent event, float x, float y) {
        if (!renameButton.c_()) {
          Assets.getClick3Sound().a(1f);
          final Song song = songList.D();
          close();
          songNameDialog.open(song.getName(), new SongNameDialog.ConfirmListener() {
            public void onConfirm(String name) {
              // The song is renamed in place and saved; the list is not refilled.
              song.setName(name);
              songManager.saveSong(song);
              if (dismissListener != null) {
                dismissListener.onDismiss();
              }
            }
          }, new SongNameDialog.CancelListener() {
            public void onCancel() {
              if (dismissListener != null) {
                dismissListener.onDismiss();
              }
            }
          });
        }
      }
    });
    dialog.e(renameButton).h(15.0F).h();

    deleteButton = new TextButton("DELETE", skin, "medium_width");
    deleteButton.a(new ClickListener() {
      public void b(InputEvent event, float x, float y) {
        if (!deleteButton.c_()) {
          Assets.getClick3Sound().a(1f);
          Song song = songList.D();
          close();
          // Only the name goes to the confirm dialog; the song to delete is looked up again when
          // OK is pressed.
          showDeleteConfirm(song.getName());
        }
      }
    });
    dialog.e(deleteButton).h(45.0F).h();

    cancelButton = new TextButton("CANCEL", skin, "medium_width");
    cancelButton.a(new ClickListener() {
      public void b(InputEvent event, float x, float y) {
        Assets.getClick3Sound().a(1f);
        dialog.g_();
        // Cancel calls the dismiss listener right away, since no further dialog follows.
        if (dismissListener != null) {
          dismissListener.onDismiss();
        }
      }
    });
    dialog.e(cancelButton).h(15.0F).h();

    close();
    // Built here so the delete dialog exists before any delete click can call showDeleteConfirm.
    buildDeleteDialog(skin);
  }

  public void open(DismissListener listener) {
    // Each open replaces the listener, so only the latest caller is told of the dismissal.
    dismissListener = listener;
    // songList.D() must return a song here; a null would throw on isPreset.
    Song song = songList.D();
    renameButton.e(song.isPreset());
    deleteButton.e(song.isPreset());
    dialog.a(true);
    dialog.b(stage);
  }
}
