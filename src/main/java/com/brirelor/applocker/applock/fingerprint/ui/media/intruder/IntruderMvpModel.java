/*
 * Static helpers for the intruder-photo screens: each either picks items out of a media list or
 * runs a media operation and reports back through an RxJava Consumer. getIntruderPhotos and
 * copyPhotosToGallery work on the io scheduler and deliver to the consumer on the Android main
 * thread. deleteMediaFiles hands the work to DeleteMediaFilesTask and calls back when that task
 * completes.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.intruder;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.DeleteMediaFilesTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.DeviceMediaManager;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.MediaHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;

public class IntruderMvpModel {

  /**
   * Result order follows the HashSet's iteration order, not ascending index order. An empty set
   * gives an empty Vector, and an index outside the list makes Vector.get throw.
   */
  static Vector<MediaObj> selectMediaByIndexes(
      Vector<MediaObj> mediaList, HashSet<Integer> selectedIndexes) {
    Vector<MediaObj> selectedMediaList = new Vector<>();
    for (Integer selectedIndex : selectedIndexes) {
      selectedMediaList.add(mediaList.get(selectedIndex));
    }
    return selectedMediaList;
  }

  static void deleteMediaFiles(Context context, Vector<MediaObj> mediaList
      , final Consumer<Boolean> onCompleteConsumer) {
    // The callback always reports true; an exception thrown by the consumer is caught and printed,
    // so it does not escape the task's completion callback.
    new DeleteMediaFilesTask(context, () -> {
      try {
        onCompleteConsumer.accept(true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }).execute(new ArrayList<>(mediaList));
  }

  @SuppressLint("CheckResult")
  public static void copyPhotosToGallery(Vector<MediaObj> selectedMedias
      , final Consumer<Boolean> onCompleteConsumer) {
    Single.create(emitter -> {
      MediaHelper.copyIntruderPhotoToGallery(selectedMedias);
      emitter.onSuccess(true);
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o1 -> onCompleteConsumer.accept(true));
  }

  @SuppressLint("CheckResult")
  public static void getIntruderPhotos(final Consumer<MediaAlbum> mediaConsumer) {
    Single.create((SingleOnSubscribe<MediaAlbum>) emitter -> {
      MediaAlbum album = DeviceMediaManager.getIntruderAlbumInPrivate();
      // Sorts the album's list in place by MediaObj's natural ordering before the album reaches
      // the consumer.
      Collections.sort(album.getMediaList());
      emitter.onSuccess(album);
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mediaAlbum -> mediaConsumer.accept(mediaAlbum));
  }
}
