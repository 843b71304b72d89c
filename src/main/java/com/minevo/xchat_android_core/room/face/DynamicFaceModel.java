/*
 * Manages a downloadable set of animated room faces. It fetches an encrypted face list from the
 * server, decrypts it and parses it with Gson. When the local zip's MD5 differs from the list, it
 * downloads the matching zip and unzips it into a folder named after the version, then gives each
 * FaceInfo its picture root. FaceIsReadyEvent on EventBus tells listeners the faces can be used.
 * Sending builds a FaceAttachment with random result indexes per receiver and posts it as a chat
 * room custom message; received or echoed face messages post a ReceiveFaceEvent and join the
 * message list after three seconds. init must run first, because it creates the Api and the
 * directory fields that most other methods dereference.
 */
package com.minevo.xchat_android_core.room.face;

import io.reactivex.rxjava3.functions.BiConsumer;
import reactive.core.base.schedulers.SchedulerProvider;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.orhanobut.logger.Logger;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.ProgressInfo;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.bean.response.RequestError;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.im.custom.bean.FaceAttachment;
import com.minevo.xchat_android_core.initial.FaceComponent;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.event.FaceIsReadyEvent;
import com.minevo.xchat_android_core.room.event.ReceiveFaceEvent;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;
import com.minevo.xchat_android_library.utils.crypto.DesCipher;
import com.minevo.xchat_android_library.utils.crypto.Md5Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import app.common.util.FileUtils;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import org.greenrobot.eventbus.EventBus;

/**
 * A lazily created singleton. Its state sits in instance fields shared between Rx callbacks on the
 * IO scheduler and main-thread callbacks.
 */
public class DynamicFaceModel extends BaseModel implements IDynamicFaceModel {
    /**
     * Volatile so the unsynchronized first check in get() sees a fully constructed instance.
     */
    private static volatile IDynamicFaceModel instance;
    /**
     * Fixed path face.zip under facesRootDir, set in init. It is both the download target and the
     * file whose MD5 is checked.
     */
    private File facesZipPath;
    /**
     * The faces folder under the app files dir. Each list version unzips into a subfolder named
     * after that version.
     */
    private File facesRootDir;
    /**
     * The last parsed face list. Each JSON response replaces it, and a failed decrypt or parse
     * sets it to null, which makes getOnlineFaceJsonOrZip request the JSON again.
     */
    private FaceListInfo onlineFacesList;
    /**
     * Lets only one zip download run at a time. It is set under a lock and cleared when the
     * download observer completes or errors.
     */
    private volatile boolean isRequestingZip;
    private Api api;
    /**
     * Set true when a received face targets the current user. Cleared when the delayed message
     * insertion fires.
     */
    private boolean isShowingFace;

    private DynamicFaceModel() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static IDynamicFaceModel get() {
        if (instance == null) {
            synchronized (DynamicFaceModel.class) {
                if (instance == null) {
                    instance = new DynamicFaceModel();
                }
            }
        }
        return instance;
    }

    /**
     * True only when the list has at least one face and the local face.zip matches the list's
     * zipMd5. The zip check is skipped for an invalid list, so a null list never reaches
     * getZipMd5.
     */
    private boolean checkFaceCanUseOrNot(FaceListInfo faceListInfo) {
        boolean isFaceListValid = checkFaceListInfoValid(faceListInfo);
        boolean hasFaceFiles = isFaceListValid && hasFacesZipPacket(faceListInfo.getZipMd5());
        return isFaceListValid && hasFaceFiles;
    }

    private boolean checkFaceListInfoValid(FaceListInfo faceListInfo) {
        return faceListInfo != null && faceListInfo.getFaces() != null && faceListInfo.getFaces().size() > 0;
    }

    /**
     * Hashes the same file as facesZipPath and compares case-insensitively. Any exception while
     * hashing or comparing, for instance a null expected value, yields false, which callers treat
     * as needing a download.
     */
    private boolean hasFacesZipPacket(String faceZipMd5) {
        File localFaceZip = new File(facesRootDir.getAbsolutePath() + "/face.zip");
        boolean result = false;
        try {
            result = faceZipMd5.equalsIgnoreCase(Md5Utils.fileMd5(localFaceZip));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 表情接收消息
     */
    @SuppressLint("CheckResult")
    private void onSendRoomMessageSuccess(ChatRoomMessage chatRoomMessage) {
        // Handles the echo of a message this user just sent, with the same steps
        // onReceiveChatRoomMessages applies to each incoming message. parseAttachment runs first,
        // so the ReceiveFaceEvent goes out immediately and only the list insertion is delayed.
        if (chatRoomMessage.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment customAttachment = (CustomAttachment) chatRoomMessage.getAttachment();
            parseAttachment(customAttachment);
            if (customAttachment.getFirst() == 9) {
                FaceAttachment faceAttachment = (FaceAttachment) customAttachment;
                if (ListUtils.isEmpty(faceAttachment.getFaceReceiveInfos())) {
                    return;
                }
                // Only the first receiver decides whether the message is delayed, even when the
                // attachment names several receivers.
                FaceReceiveInfo faceReceiveInfo = faceAttachment.getFaceReceiveInfos().get(0);
                if (findFaceInfoById(faceReceiveInfo.getFaceId()) != null
                        && faceReceiveInfo.getResultIndexes() != null && faceReceiveInfo.getResultIndexes().size() > 0) {
                    // 延迟 3 秒后再加入消息列表
                    Single.just(chatRoomMessage).delay(3000L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BiConsumer<ChatRoomMessage, Throwable>() {
                                @Override
                                public void accept(ChatRoomMessage message, Throwable throwable) throws Exception {
                                    // Cleared on both success and error, so a failed delay cannot
                                    // leave the flag stuck at true.
                                    isShowingFace = false;
                                    if (throwable != null) {
                                        return;
                                    }
                                    IMNetEaseManager.get().addMessagesImmediately(message);
                                }
                            });
                }
            }
        }
    }

    /**
     * For any face attachment with at least one receiver, posts the whole receiver list in a
     * ReceiveFaceEvent. It sets isShowingFace when some receiver is the logged-in uid with a known
     * face and non-empty result indexes. It never clears the flag; the delayed callbacks do that.
     */
    private void parseAttachment(CustomAttachment customAttachment) {
        if (customAttachment.getFirst() == 9) {
            FaceAttachment faceAttachment = (FaceAttachment) customAttachment;
            List<FaceReceiveInfo> faceReceiveInfos = faceAttachment.getFaceReceiveInfos();
            if (faceReceiveInfos != null && faceReceiveInfos.size() > 0) {
                Logger.e("face receive infos results: " + faceReceiveInfos);
                EventBus.getDefault().post(new ReceiveFaceEvent(faceReceiveInfos));
                for (int i = 0; i < faceReceiveInfos.size(); i++) {
                    FaceReceiveInfo faceReceiveInfo = faceReceiveInfos.get(i);
                    if (findFaceInfoById(faceReceiveInfo.getFaceId()) != null && AuthModel.get().getCurrentUid() == faceReceiveInfo.getUid() && faceReceiveInfo.getResultIndexes() != null && faceReceiveInfo.getResultIndexes().size() > 0) {
                        isShowingFace = true;
                    }
                }
            }
        }
    }

    /**
     * 设置pic 根目录
     */
    private void setPicRootDirectoryIntoFaceInfo(FaceListInfo faceListInfo) {
        // Returns quietly in these cases, and also when the version folder is missing, leaving
        // picture roots unset.
        if (faceListInfo == null || facesRootDir == null || faceListInfo.getFaces() == null) {
            return;
        }
        // Same <root>/<version> folder that unzipFaceZipFile extracts into.
        File unzipDir = new File(facesRootDir.getAbsolutePath() + "/" + faceListInfo.getVersion());

        if (!unzipDir.exists()) {
            return;
        }

        /**
         * 解压后发现，外面还会多一层目录，所以，这里要判断下，如果有多级目录，设置图片根目录的时候，后遍历的父级是用于设置图片根目录的。
         *
         */
        File filesFaceParentDir = null;
        File[] files = unzipDir.listFiles();
        // Example: if the folder holds only a non-empty "face" subfolder, that subfolder is the
        // parent; with two or more top-level entries the version folder itself is used; otherwise
        // the default below applies.
        if (files.length == 1 && (files[0].list().length > 0)) {
            filesFaceParentDir = files[0];
            Logger.e("files[0]: " + files[0].getAbsolutePath());
        } else if (files.length > 1) {
            Logger.e("tmp: " + unzipDir.getAbsolutePath());
            filesFaceParentDir = unzipDir;
        }

        // Fallback path <root>/<version>/face, used whether or not it exists.
        if (filesFaceParentDir == null) {
            filesFaceParentDir = new File(facesRootDir.getAbsolutePath() + "/" + faceListInfo.getVersion() + "/face");
            Logger.e("default: " + filesFaceParentDir.getAbsolutePath());
        }

        // Every face in the list gets the same root, so each face's pictures are looked up under
        // one shared folder.
        for (int j = 0; j < faceListInfo.getFaces().size(); j++) {
            faceListInfo.getFaces().get(j).setPicturesRootDirectory(filesFaceParentDir.getAbsolutePath());
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved before the prefix test.
     * Appending the separator stops a sibling such as /faces/31 passing as inside /faces/3.
     * Example: root /x/faces/3 with entry "../a" resolves to /x/faces/a and returns false.
     */
    private static boolean isInsideDirectory(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(dirPath) || targetPath.startsWith(dirPath + File.separator);
    }

    /**
     * 解压zip
     */
    private void unzipFaceZipFile(FaceListInfo faceListInfo) {
        // Returns without extracting if face.zip is absent, the list is null, or the MD5 differs.
        // If hashing itself throws, the exception is only printed and extraction goes ahead.
        try {
            if (!facesZipPath.exists() || (faceListInfo == null || !faceListInfo.getZipMd5().equalsIgnoreCase(Md5Utils.fileMd5(facesZipPath)))) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        long start = System.currentTimeMillis();
        InputStream is = null;
        OutputStream entryOut = null;
        try {
            // The buffered stream wraps the zip stream, so reads through is return the current
            // entry's bytes until -1 at its end. getNextEntry then moves on, skipping any unread
            // data of a skipped entry.
            FileInputStream fis = new FileInputStream(facesZipPath);
            ZipInputStream zipInputStream = new ZipInputStream(fis);
            is = new BufferedInputStream(zipInputStream);

            // Entries are resolved against the version folder, and those resolving outside it are
            // skipped.
            String root = facesRootDir.getAbsolutePath() + "/" + faceListInfo.getVersion();
            while (true) {
                ZipEntry ze = zipInputStream.getNextEntry();

                if (ze == null) {
                    break;
                }

                boolean isCreateDir = ze.isDirectory();

                // A directory entry only replaces a plain file of the same name with a folder.
                // Other folders come into being when file entries create their parents.
                if (isCreateDir) {
                    String outpath = ze.getName();
                    File targetDir = new File(root, outpath);
                    if (!isInsideDirectory(new File(root), targetDir)) {
                        continue;
                    }
                    if (targetDir.exists() && targetDir.isFile() && targetDir.delete()) {
                        targetDir.mkdirs();
                    }
                } else {
                    File targetPath = new File(root, ze.getName());
                    if (!isInsideDirectory(new File(root), targetPath)) {
                        continue;
                    }

                    // A missing target gets its parent folders created. An existing non-empty file
                    // is kept and skipped, so re-extracting a version only fills in absent or
                    // empty files.
                    if (!targetPath.exists()) {
                        File file = new File(targetPath.getParent());
                        file.mkdirs();
                    } else {
                        if (targetPath.exists() && targetPath.isFile()) {
                            if (targetPath.length() > 0) continue;
                        }
                    }

                    // Copies the entry one byte at a time until the zip stream reports the entry's
                    // end.
                    FileOutputStream fos = new FileOutputStream(targetPath);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fos);
                    // Tracked so the finally block can close an output left open when a copy
                    // throws mid-entry. It is reset to null after a normal close.
                    entryOut = bufferedOutputStream;
                    int read;
                    while (true) {
                        read = is.read();
                        if (read == -1) {
                            break;
                        }
                        bufferedOutputStream.write(read);
                    }
                    bufferedOutputStream.close();
                    fos.close();
                    entryOut = null;
                }
            }
            is.close();
            zipInputStream.close();
        } catch (Exception e) {
            // Any failure ends extraction early. Files already written stay, and the method still
            // sets picture roots and posts FaceIsReadyEvent below.
            Logger.e("hehe", "", e);
        } finally {
            FileUtils.closeQuietly(entryOut);
            FileUtils.closeQuietly(is);
        }
        Logger.e("hehe", "total time: " + (System.currentTimeMillis() - start));

        // Runs after extraction whatever its outcome, so the ready event always follows an
        // attempted unzip.
        setPicRootDirectoryIntoFaceInfo(faceListInfo);
        EventBus.getDefault().post(new FaceIsReadyEvent(faceListInfo));
    }

    /**
     * Network check. The send methods return silently when it fails.
     */
    private boolean usable() {
        return NetworkUtils.isNetworkAvailable(getContext());
    }

    @Override
    public FaceInfo findFaceInfoById(int faceId) {
        // Only needs a loaded list, not the zip, so ids resolve even before pictures are
        // extracted.
        FaceListInfo faceListInfo = checkFaceListInfoValid(onlineFacesList) ? onlineFacesList : null;

        if (faceListInfo == null) {
            return null;
        }

        FaceInfo result = null;
        List<FaceInfo> faceList = faceListInfo.getFaces();
        // Linear search. The first face with a matching id wins, and null means no match.
        for (int i = 0, size = faceList.size(); i < size; i++) {
            FaceInfo faceInfo = faceList.get(i);
            if (faceInfo.getId() == faceId) {
                result = faceList.get(i);
                break;
            }
        }

        return result;
    }

    /**
     * 从本地列表中获取数据
     *
     * @param roomid 房间uid
     */
    @Override
    public List<FaceInfo> getFaceInfos(long roomid) {
        // With a usable list and zip, it extracts on the calling thread if the version folder is
        // empty or missing, then returns the faces. Otherwise it starts a fetch and returns null,
        // so callers must wait for FaceIsReadyEvent. roomid is only used for that fetch.
        if (checkFaceCanUseOrNot(onlineFacesList)) {
            File curVersionDir = new File(facesRootDir.getAbsolutePath() + "/" + onlineFacesList.getVersion());
            if (curVersionDir.exists() && curVersionDir.list().length > 0) {
                setPicRootDirectoryIntoFaceInfo(onlineFacesList);
            } else {
                unzipFaceZipFile(onlineFacesList);
            }
            return onlineFacesList.getFaces();
        }
        getOnlineFaceJsonOrZip(roomid);
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getOnlineFaceJsonOrZip(long roomid) {
        // With no list it requests the JSON: roomid 0 uses the endpoint whose FaceComponent wraps
        // the JSON, any other value the room endpoint. With a list but a stale or missing zip it
        // downloads the zip; with a list and a valid zip it does nothing.
        if (onlineFacesList == null) {
            if (roomid == 0) {
                api.getFaceJson().compose(RxHelper.handleBeanData())
                        .subscribeOn(SchedulerProvider.ioScheduler())
                        .subscribe(faceComponent -> {
                            onReceiveOnlineFaceJson(faceComponent.getJson());
                        });
            } else {
                api.getFaceJson(roomid).compose(RxHelper.handleBeanData())
                        .subscribeOn(SchedulerProvider.ioScheduler())
                        .subscribe(this::onReceiveOnlineFaceJson);
            }
        } else if (!hasFacesZipPacket(onlineFacesList.getZipMd5())) {
            getOnlineFaceZipFile();
        }
    }

    @Override
    public void getOnlineFaceZipFile() {
        // Check-and-set under the lock, so concurrent callers start at most one download.
        synchronized (this) {
            if (isRequestingZip) {
                return;
            }
            isRequestingZip = true;
        }
        Logger.e("getOnlineFaceZipFile", "start getting zip file");
        // The old zip is deleted first so its stale MD5 cannot match. If none exists, the parent
        // folder is created so the temp file can be written.
        if (facesZipPath.exists()) {
            facesZipPath.delete();
        } else if (!facesZipPath.getParentFile().exists()) {
            facesZipPath.getParentFile().mkdirs();
        }
        // Read at call time. The callers in this class only reach here after onlineFacesList is
        // set.
        String url = onlineFacesList.getZipUrl();
        Observable.create(
                new ObservableOnSubscribe<ProgressInfo>() {
                    @Override
                    public void subscribe(ObservableEmitter<ProgressInfo> emitter) throws Exception {
                        // Bridges the streamed response into ProgressInfo emissions. It runs on
                        // the IO scheduler because of the subscribeOn below.
                        api.downloadFaceResource(url).subscribe(new SingleObserver<ResponseBody>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                emitter.onError(e);
                            }

                            @Override
                            public void onSuccess(ResponseBody response) {
                                String apkFullPath = facesZipPath.getAbsolutePath();
                                // The download goes to face.zip.tmp and is renamed only after the
                                // stream ends, so partial data stays in the temp file.
                                File tmpApkFile = new File(apkFullPath.concat(".tmp"));

                                // 输入流
                                InputStream is = null;
                                // 输出流
                                OutputStream os = null;

                                try {
                                    // An existing temp file is reused. FileOutputStream without
                                    // append truncates it first.
                                    if (tmpApkFile.exists() || tmpApkFile.createNewFile()) {
                                        os = new BufferedOutputStream(new FileOutputStream(tmpApkFile));
                                    } else {
                                        emitter.onError(new RequestError("can not create file !"));
                                        return;
                                    }
                                    is = response.byteStream();
                                    if (is == null) {
                                        emitter.onError(new RequestError());
                                        return;
                                    }
                                    byte[] buf = new byte[1024];
                                    long count = 0;
                                    int len;
                                    // OkHttp reports -1 when the length is unknown. Example: a
                                    // 3000-byte body read in 1024-byte chunks emits 1024, 2048,
                                    // then 3000 out of 3000.
                                    long contentLength = response.contentLength();
                                    while ((len = is.read(buf)) != -1) {
                                        os.write(buf, 0, len);
                                        count += len;
                                        emitter.onNext(new ProgressInfo(count, contentLength));
                                    }
                                    os.flush();
                                    Logger.d("File download completed");
                                    tmpApkFile.renameTo(new File(apkFullPath));
                                    Logger.d("File rename completed");
                                    // A final progress event reporting the full length as done.
                                    emitter.onNext(new ProgressInfo(contentLength, contentLength));
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    emitter.onError(e);
                                } finally {
                                    try {
                                        if (is != null) {
                                            is.close();
                                        }
                                        if (os != null) {
                                            os.close();
                                        }
                                    } catch (IOException e) {
                                        Logger.d("entity to bytes consumingContent error");
                                    }
                                }
                            }
                        });
                    }
                }
        )

                .subscribeOn(SchedulerProvider.ioScheduler())
                .subscribe(new Observer<ProgressInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ProgressInfo value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag on error lets the next call retry the download.
                        isRequestingZip = false;
                    }

                    @Override
                    public void onComplete() {
                        Logger.e("zip response dir: " + facesRootDir.getAbsolutePath());
                        // Unzips before clearing the flag, so a new download cannot start while
                        // this zip is being extracted.
                        unzipFaceZipFile(onlineFacesList);
                        isRequestingZip = false;
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getOnlineFaces(long roomid) {
        // Always refetches the room's JSON, whatever is cached. The response replaces
        // onlineFacesList and may trigger a download or unzip.
        api.getFaceJson(roomid).compose(RxHelper.handleBeanData())
                .subscribeOn(SchedulerProvider.ioScheduler())
                .subscribe(this::onReceiveOnlineFaceJson);
    }

    /**
     * 获取一起玩表情
     *
     * @param roomid 房间的uid
     */
    @Override
    public FaceInfo getPlayTogetherFace(long roomid) {
        FaceInfo faceInfo = null;
        // An unusable list only triggers a fetch. The lookup below still uses whatever list is
        // loaded, and needs no zip.
        if (checkFaceCanUseOrNot(onlineFacesList)) {
        } else {
            getOnlineFaceJsonOrZip(roomid);
        }
        // Returns null until a list holding a face with id 17 is loaded.
        faceInfo = findFaceInfoById(17);
        return faceInfo;
    }

    @Override
    public void init() {
        // Order matters: the Api and folders must exist before getFaceInfos(0). With no list
        // loaded yet, that call requests the JSON from the roomid-0 endpoint.
        api = RxNet.create(Api.class);
        facesRootDir = new File(BasicConfig.INSTANCE.getAppContext().getFilesDir() + "/faces");
        facesZipPath = new File(facesRootDir.getAbsolutePath() + "/face.zip");
        if (!facesRootDir.exists()) {
            facesRootDir.mkdirs();
        }
        getFaceInfos(0);
    }

    @Override
    public boolean isShowingFace() {
        return isShowingFace;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReceiveChatRoomMessages(List<ChatRoomMessage> messages) {
        // Null or empty batches are ignored. Messages that are not custom type pass through
        // untouched.
        if (messages == null || messages.size() <= 0) {
            return;
        }
        for (ChatRoomMessage chatRoomMessage : messages) {
            if (chatRoomMessage.getMsgType() == MsgTypeEnum.custom) {
                CustomAttachment customAttachment = (CustomAttachment) chatRoomMessage.getAttachment();
                parseAttachment(customAttachment);
                if (customAttachment.getFirst() == 9) {
                    FaceAttachment faceAttachment = (FaceAttachment) customAttachment;
                    List<FaceReceiveInfo> faceReceiveInfos = faceAttachment.getFaceReceiveInfos();
                    if (ListUtils.isEmpty(faceReceiveInfos)) {
                        continue;
                    }
                    // As in onSendRoomMessageSuccess, only the first receiver decides whether the
                    // message is delayed.
                    FaceReceiveInfo faceReceiveInfo = faceReceiveInfos.get(0);
                    if (findFaceInfoById(faceReceiveInfo.getFaceId()) != null
                            && faceReceiveInfo.getResultIndexes() != null && faceReceiveInfo.getResultIndexes().size() > 0) {
                        // 延迟 3 秒后再加入消息列表
                        Single.just(chatRoomMessage).delay(3000L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BiConsumer<ChatRoomMessage, Throwable>() {
                                    @Override
                                    public void accept(ChatRoomMessage message, Throwable throwable) throws Exception {
                                        // Cleared on both success and error, so the flag cannot
                                        // stay true after a failed delay.
                                        isShowingFace = false;
                                        if (throwable != null) {
                                            return;
                                        }
                                        IMNetEaseManager.get().addMessagesImmediately(message);
                                    }
                                });
                    }
                }
            }
        }
    }

    @Override
    public void onReceiveOnlineFaceJson(String onlineFacesJson) {
        // An empty payload is ignored and the previous list kept.
        if (TextUtils.isEmpty(onlineFacesJson)) {
            return;
        }
        if (!facesRootDir.exists()) {
            facesRootDir.mkdirs();
        }
        FaceListInfo faceListInfo = null;
        try {
            // The payload is DES-decrypted and then parsed. Any failure leaves faceListInfo null.
            faceListInfo = new Gson().fromJson(DesCipher.decrypt(onlineFacesJson), FaceListInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned even when null, so a bad response clears a previously loaded list.
        onlineFacesList = faceListInfo;
        if (faceListInfo == null) {
            return;
        }

        // Three outcomes. A missing or stale zip starts a download, which unzips and posts the
        // event when it completes. With a valid zip and a non-empty version folder, it sets roots
        // and posts the event here. With a valid zip but an empty or missing folder, it unzips,
        // and unzipping posts the event.
        boolean hasFacesZipFile = hasFacesZipPacket(faceListInfo.getZipMd5());
        if (!hasFacesZipFile) {
            getOnlineFaceZipFile();
        } else {
            File curVersionDir = new File(facesRootDir.getAbsolutePath() + "/" + onlineFacesList.getVersion());
            if (curVersionDir.exists() && curVersionDir.list().length > 0) {
                setPicRootDirectoryIntoFaceInfo(onlineFacesList);
                EventBus.getDefault().post(new FaceIsReadyEvent(onlineFacesList));
            } else {
                unzipFaceZipFile(onlineFacesList);
            }
        }
    }

    @Override
    public void sendAllFace(FaceInfo faceInfo) {
        // Needs network, a current room, and cached user info for the room's uid. That user's uid
        // becomes the attachment's uid.
        if (!usable()) {
            return;
        }

        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        UserInfo currentCacheUserInfo = UserModel.get().getCacheUserInfoByUid(currentRoomInfo.getUid());

        if (currentCacheUserInfo == null) {
            return;
        }

        // Walks every mic slot. Slots without a member, with a blank nick or with uid 0 are
        // skipped, and every other member gets one random result index. If all are skipped, the
        // message is still sent with an empty receiver list, which parseAttachment ignores.
        SparseArray<RoomQueueInfo> arrays = AvRoomDataManager.get().mMicQueueMemberMap;
        List<FaceReceiveInfo> faceReceiveInfos = new ArrayList<>();
        for (int i = 0; i < arrays.size(); i++) {
            RoomQueueInfo roomQueueMicInfo = arrays.get(arrays.keyAt(i));
            MicMemberInfo micMemberInfo = roomQueueMicInfo.mChatRoomMember;
            if (micMemberInfo == null) {
                continue;
            }
            if (!TextUtils.isEmpty(micMemberInfo.getNick()) && micMemberInfo.getUid() != 0) {
                FaceReceiveInfo faceReceiveInfo = new FaceReceiveInfo();
                faceReceiveInfo.setFaceId(faceInfo.getId());
                faceReceiveInfo.setNick(micMemberInfo.getNick());
                faceReceiveInfo.setUid(micMemberInfo.getUid());
                faceReceiveInfo.setResultIndexes(generateRandomNumber(1, faceInfo));
                faceReceiveInfos.add(faceReceiveInfo);
            }
        }

        // The first value 9 is the one parseAttachment and the receive handlers test for.
        FaceAttachment faceAttachment = new FaceAttachment(9, 91);
        faceAttachment.setUid(currentCacheUserInfo.getUid());
        faceAttachment.setFaceReceiveInfos(faceReceiveInfos);

        // The chat room session id is the room id as a string.
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage("" + currentRoomInfo.getRoomId(),
                faceAttachment);
        // Only a non-null sent message is handled. The echo goes through onSendRoomMessageSuccess,
        // so the sender gets the same event and delayed insertion as receivers.
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false)
                .subscribe(new BiConsumer<ChatRoomMessage, Throwable>() {
                    @Override
                    public void accept(ChatRoomMessage message, Throwable throwable) throws Exception {
                        if (message != null) {
                            onSendRoomMessageSuccess(message);
                        }
                    }
                });
    }

    /**
     * 帧动画/序列帧表情
     *
     * @param faceInfo 表情信息类
     */
    @Override
    public void sendFace(FaceInfo faceInfo) {
        // Sends to a single receiver, the logged-in user. Result indexes are set only when
        // resultCount is above zero; without them the echo skips the delayed insertion in
        // onSendRoomMessageSuccess.
        if (!usable()) {
            return;
        }

        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();

        List<FaceReceiveInfo> faceReceiveInfos = new ArrayList<>();

        FaceReceiveInfo faceReceiveInfo = new FaceReceiveInfo();
        faceReceiveInfo.setNick(cacheLoginUserInfo.getNick());
        faceReceiveInfo.setFaceId(faceInfo.getId());
        faceReceiveInfo.setUid(cacheLoginUserInfo.getUid());

        if (faceInfo.getResultCount() > 0) {
            faceReceiveInfo.setResultIndexes(generateRandomNumber(faceInfo.getResultCount(), faceInfo));
        }

        faceReceiveInfos.add(faceReceiveInfo);
        FaceAttachment faceAttachment = new FaceAttachment(9, 91);
        faceAttachment.setUid(cacheLoginUserInfo.getUid());
        faceAttachment.setFaceReceiveInfos(faceReceiveInfos);

        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage("" + currentRoomInfo.getRoomId(),
                faceAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false)
                .subscribe(new BiConsumer<ChatRoomMessage, Throwable>() {
                    @Override
                    public void accept(ChatRoomMessage message, Throwable throwable) throws Exception {
                        if (message != null) {
                            onSendRoomMessageSuccess(message);
                        }
                    }
                });
    }

    /**
     * Draws uniformly from resultIndexStart to resultIndexEnd inclusive. With repeat 0 duplicates
     * are redrawn, so count must not exceed end minus start plus one, or the loop never ends; end
     * below start makes nextInt throw. Example: start 1, end 6, count 2, repeat 0 gives two
     * distinct values from 1 to 6, and count 0 gives an empty list.
     */
    public static List<Integer> generateRandomNumber(int count, FaceInfo faceInfo) {
        int resultIndexStart = faceInfo.getResultIndexStart();
        int resultIndexEnd = faceInfo.getResultIndexEnd();

        List<Integer> resultIndices = new ArrayList<>();
        Random random = new Random();

        while (resultIndices.size() < count) {
            int randomNumber = random.nextInt(resultIndexEnd - resultIndexStart + 1) + resultIndexStart;

            if (faceInfo.getRepeat() == 0) {
                if (!resultIndices.contains(randomNumber)) {
                    resultIndices.add(randomNumber);
                }
            } else {
                resultIndices.add(randomNumber);
            }
        }

        return resultIndices;
    }

    /**
     * Retrofit endpoints created by RxNet in init. The room overload returns the encrypted JSON
     * string directly, while the no-argument one wraps it in FaceComponent. The download takes a
     * full URL and is marked Streaming, so the body is read as a stream rather than held in
     * memory.
     */
    private interface Api {
        @GET("facejson/get")
        Single<ServiceResult<FaceComponent>> getFaceJson();

        @GET("room/emoji")
        Single<ServiceResult<String>> getFaceJson(@Query("roomUid") long roomUid);

        @GET
        @Headers("_NO_PARAMS_HEADER_:1")
        @Streaming
        Single<ResponseBody> downloadFaceResource(@Url String url);
    }
}
