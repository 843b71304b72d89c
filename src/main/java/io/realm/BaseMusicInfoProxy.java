/*
 * Binds the BaseMusicInfo model to a row of a Realm table with 19 persisted columns. It declares
 * the expected table schema, resolves each property's column index, copies plain objects into a
 * Realm, and reads or writes single fields on the row behind a managed object.
 * createExpectedObjectSchemaInfo describes the columns by name and type. BaseMusicInfoColumnInfo
 * looks those same names up in a live schema to get the long indices that every getter and setter
 * uses. An instance only works after realm$injectObjectContext has taken the Realm, row and column
 * info from the thread-local BaseRealm.objectContext, and the constructor body needs that to have
 * happened already. copyOrUpdate screens objects that already belong to a Realm and hands the rest
 * to copy, which creates a new object and fills it through the realmSet$ methods.
 */
package io.realm;

import com.minevo.xchat_android_core.player.bean.BaseMusicInfo;

import io.realm.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.Map;

public class BaseMusicInfoProxy extends BaseMusicInfo implements RealmObjectProxy, com_minevo_xchat_android_core_player_bean_BaseMusicInfoRealmProxyInterface {
    /**
     * Built once when the class is initialized and handed out unchanged by
     * getExpectedObjectSchemaInfo, so every caller sees the same schema object. Its column names
     * must stay in step with the names looked up in BaseMusicInfoColumnInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indices for this proxy's table, set only in realm$injectObjectContext. Until then it
     * is null, and every realmGet$ and realmSet$ method would throw a NullPointerException when it
     * reads an index from it.
     */
    private BaseMusicInfoColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded fields for this object.
     * Like columnInfo, it is filled once by realm$injectObjectContext and then read by every
     * accessor, by equals and by hashCode.
     */
    private ProxyState<BaseMusicInfo> proxyState;

    /**
     * Maps each persisted property to the long column index that the row and table calls take, so
     * a name is resolved once per schema rather than on each access. Each field below has one
     * addColumnDetails call in the constructor and one assignment in copy. A field that gets
     * neither keeps the Java default of 0 and so points at whatever column has index 0.
     */
    static final class BaseMusicInfoColumnInfo extends ColumnInfo {
        long albumIdIndex;
        long albumIndexIndex;
        long albumNameIndex;
        long artistIdsJsonIndex;
        long artistIndexIndex;
        long artistNamesJsonIndex;
        long deletedIndex;
        long durationIndex;
        long fileSizeIndex;
        long idIndex;
        long isInPlayerListIndex;
        long localUriIndex;
        long lyricUrlIndex;
        long qualityIndex;
        long remoteUriIndex;
        long songAlbumCoverIndex;
        long songIdIndex;
        long songNameIndex;
        long yearIndex;

        BaseMusicInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 19 passed up matches the number of addColumnDetails calls below and the 19
            // properties declared in createExpectedObjectSchemaInfo, so these three have to change
            // together.
            super(19);
            // Looked up by the same table name the expected schema is built under, so the two
            // strings have to agree exactly or the lookup finds a different table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BaseMusicInfo");
            // Each call passes the property name twice and keeps the returned index. The calls run
            // in schema declaration order, not in the order the fields are declared above.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.songIdIndex = addColumnDetails("songId", "songId", objectSchemaInfo);
            this.songNameIndex = addColumnDetails("songName", "songName", objectSchemaInfo);
            this.albumIdIndex = addColumnDetails("albumId", "albumId", objectSchemaInfo);
            this.albumIndexIndex = addColumnDetails("albumIndex", "albumIndex", objectSchemaInfo);
            this.albumNameIndex = addColumnDetails("albumName", "albumName", objectSchemaInfo);
            this.artistIdsJsonIndex = addColumnDetails("artistIdsJson", "artistIdsJson", objectSchemaInfo);
            this.artistIndexIndex = addColumnDetails("artistIndex", "artistIndex", objectSchemaInfo);
            this.artistNamesJsonIndex = addColumnDetails("artistNamesJson", "artistNamesJson", objectSchemaInfo);
            this.remoteUriIndex = addColumnDetails("remoteUri", "remoteUri", objectSchemaInfo);
            this.localUriIndex = addColumnDetails("localUri", "localUri", objectSchemaInfo);
            this.qualityIndex = addColumnDetails("quality", "quality", objectSchemaInfo);
            this.yearIndex = addColumnDetails("year", "year", objectSchemaInfo);
            this.durationIndex = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.deletedIndex = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.isInPlayerListIndex = addColumnDetails("isInPlayerList", "isInPlayerList", objectSchemaInfo);
            this.fileSizeIndex = addColumnDetails("fileSize", "fileSize", objectSchemaInfo);
            this.lyricUrlIndex = addColumnDetails("lyricUrl", "lyricUrl", objectSchemaInfo);
            this.songAlbumCoverIndex = addColumnDetails("songAlbumCover", "songAlbumCover", objectSchemaInfo);
        }

        /**
         * Copies every index from one column info into another of the same kind. Both arguments
         * are cast to BaseMusicInfoColumnInfo, so any other ColumnInfo subclass throws a
         * ClassCastException. An index left out here keeps whatever value dst already held.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            BaseMusicInfoColumnInfo src = (BaseMusicInfoColumnInfo) rawSrc;
            BaseMusicInfoColumnInfo dst = (BaseMusicInfoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.songIdIndex = src.songIdIndex;
            dst.songNameIndex = src.songNameIndex;
            dst.albumIdIndex = src.albumIdIndex;
            dst.albumIndexIndex = src.albumIndexIndex;
            dst.albumNameIndex = src.albumNameIndex;
            dst.artistIdsJsonIndex = src.artistIdsJsonIndex;
            dst.artistIndexIndex = src.artistIndexIndex;
            dst.artistNamesJsonIndex = src.artistNamesJsonIndex;
            dst.remoteUriIndex = src.remoteUriIndex;
            dst.localUriIndex = src.localUriIndex;
            dst.qualityIndex = src.qualityIndex;
            dst.yearIndex = src.yearIndex;
            dst.durationIndex = src.durationIndex;
            dst.deletedIndex = src.deletedIndex;
            dst.isInPlayerListIndex = src.isInPlayerListIndex;
            dst.fileSizeIndex = src.fileSizeIndex;
            dst.lyricUrlIndex = src.lyricUrlIndex;
            dst.songAlbumCoverIndex = src.songAlbumCoverIndex;
        }
    }

    /**
     * proxyState must already be non-null when this body runs, so realm$injectObjectContext has to
     * have been called before it, for example during the superclass constructor. Because the field
     * has no initializer, a value assigned during the superclass constructor is not cleared before
     * this line. The constructor is package-private, so instances are made from within io.realm.
     */
    BaseMusicInfoProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Creates a new object in realmHandle and copies the 19 scalar fields of baseMusicInfo into
     * it, one setter per field. The map is checked first: if this source was already copied with
     * the same map, the earlier copy is returned and no second object is made. For example,
     * copying one unmanaged object twice with the same map returns the same object both times,
     * while two calls with fresh maps produce two objects.
     */
    public static BaseMusicInfo copy(Realm realmHandle, BaseMusicInfo baseMusicInfo, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        RealmObjectProxy cachedRealmObject = map.get(baseMusicInfo);
        if (cachedRealmObject != null) {
            return (BaseMusicInfo) cachedRealmObject;
        }
        // The result is cast to RealmObjectProxy on the next line, so createObjectInternal has to
        // return a proxy here and not a plain BaseMusicInfo.
        BaseMusicInfo realmObjectCopy = realmHandle.createObjectInternal(BaseMusicInfo.class, false, Collections.emptyList());
        // The source is registered before any field is copied, so the map already points at the
        // new object while the setters below run.
        map.put(baseMusicInfo, (RealmObjectProxy) realmObjectCopy);
        // Each value is read through the source's own getter. A source that is itself a managed
        // proxy is therefore read from its row, with the getter's validity check.
        realmObjectCopy.realmSet$id(baseMusicInfo.realmGet$id());
        realmObjectCopy.realmSet$songId(baseMusicInfo.realmGet$songId());
        realmObjectCopy.realmSet$songName(baseMusicInfo.realmGet$songName());
        realmObjectCopy.realmSet$albumId(baseMusicInfo.realmGet$albumId());
        realmObjectCopy.realmSet$albumIndex(baseMusicInfo.realmGet$albumIndex());
        realmObjectCopy.realmSet$albumName(baseMusicInfo.realmGet$albumName());
        realmObjectCopy.realmSet$artistIdsJson(baseMusicInfo.realmGet$artistIdsJson());
        realmObjectCopy.realmSet$artistIndex(baseMusicInfo.realmGet$artistIndex());
        realmObjectCopy.realmSet$artistNamesJson(baseMusicInfo.realmGet$artistNamesJson());
        realmObjectCopy.realmSet$remoteUri(baseMusicInfo.realmGet$remoteUri());
        realmObjectCopy.realmSet$localUri(baseMusicInfo.realmGet$localUri());
        realmObjectCopy.realmSet$quality(baseMusicInfo.realmGet$quality());
        realmObjectCopy.realmSet$year(baseMusicInfo.realmGet$year());
        realmObjectCopy.realmSet$duration(baseMusicInfo.realmGet$duration());
        realmObjectCopy.realmSet$deleted(baseMusicInfo.realmGet$deleted());
        realmObjectCopy.realmSet$isInPlayerList(baseMusicInfo.realmGet$isInPlayerList());
        realmObjectCopy.realmSet$fileSize(baseMusicInfo.realmGet$fileSize());
        realmObjectCopy.realmSet$lyricUrl(baseMusicInfo.realmGet$lyricUrl());
        // If a setter throws part way through, the fields before it are already written and the
        // map already holds the new object.
        realmObjectCopy.realmSet$songAlbumCover(baseMusicInfo.realmGet$songAlbumCover());
        return realmObjectCopy;
    }

    /**
     * Builds a new column info on every call. Nothing here caches it, so a caller that wants one
     * per schema has to keep the result.
     */
    public static BaseMusicInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BaseMusicInfoColumnInfo(schemaInfo);
    }

    /**
     * If the object is already a proxy attached to a Realm, two checks follow. When threadId differs
     * between the two Realms the call throws, and the message describes this as an object from
     * another thread. When both getPath() values are equal, the same object is returned and
     * nothing is copied. Any other object goes through the cache lookup and copy().
     */
    public static BaseMusicInfo copyOrUpdate(Realm realmHandle, BaseMusicInfo baseMusicInfo, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A plain BaseMusicInfo that is not a proxy skips both checks and goes straight to the
        // cache lookup.
        if (baseMusicInfo instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) baseMusicInfo;
            // A proxy whose state has no Realm is handled like a plain object and gets copied.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The two threadId values are compared by reference, not with equals().
                if (otherRealm.threadId != realmHandle.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An equal path means the object already lives in this Realm's file, so returning
                // it avoids creating a duplicate object there.
                if (otherRealm.getPath().equals(realmHandle.getPath())) {
                    return baseMusicInfo;
                }
            }
        }
        BaseRealm.RealmObjectContext threadLocalRealmObjectContext = BaseRealm.objectContext.get();
        // A source copied earlier with the same cache maps to the object already made for it.
        RealmObjectProxy realmModel = cache.get(baseMusicInfo);
        if (realmModel != null) {
            return (BaseMusicInfo) realmModel;
        }
        // Reaching this line means the object is unmanaged, has no Realm in its state, or belongs
        // to a Realm on the same thread with a different path, and it has not yet been copied with
        // this cache.
        return copy(realmHandle, baseMusicInfo, update, cache);
    }

    /**
     * Declares the table this proxy expects, with one persisted property per column and its Realm
     * type. The 19 given to the builder matches the count of addPersistedProperty calls below, and
     * every name must equal the one used in BaseMusicInfoColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BaseMusicInfo", 19, 0);
        // The last flag is true for every INTEGER and BOOLEAN column and false for every STRING
        // column. That matches the Java types: the long and boolean fields cannot hold null, while
        // the String setters can write null through setNull.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("songId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("songName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("albumId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("albumIndex", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("albumName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("artistIdsJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("artistIndex", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("artistNamesJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("remoteUri", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("localUri", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("quality", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("year", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("duration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isInPlayerList", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("fileSize", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lyricUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("songAlbumCover", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialization rather than building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Two proxies are equal when they share the Realm's getPath() value, the table name and the
     * row index. Field values are never compared, so two distinct instances for the same row are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        // Reference identity is checked first, so comparing an object with itself returns true
        // without reading any state.
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // The classes must match exactly, so an instance of a subclass, or a plain BaseMusicInfo,
        // is never equal to a proxy.
        if (BaseMusicInfoProxy.class != o.getClass()) {
            return false;
        }
        BaseMusicInfoProxy aBaseMusicInfo = (BaseMusicInfoProxy) o;
        // Both proxies need a non-null proxyState with a Realm attached. An object that has not
        // been through realm$injectObjectContext makes this line throw instead of returning false.
        String path = this.proxyState.getRealm$realm().getPath();
        String otherPath = aBaseMusicInfo.proxyState.getRealm$realm().getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        // Table names are compared null-safely, in the same way as the paths above.
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBaseMusicInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        // Row indices are compared as longs. Two objects from the same file and table differ only
        // here.
        if (this.proxyState.getRow$realm().getIndex() != aBaseMusicInfo.proxyState.getRow$realm().getIndex()) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same three inputs that equals compares, so equal proxies always get equal
     * hashes. With i the path's hash, the result is ((i + 527) * 31 + tableHash) * 31 + folded
     * index, and int overflow wraps. Example with a null path, a null table name and index 5: 527
     * * 31 = 16337, 16337 * 31 = 506447, and adding 5 gives 506452.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        int i;
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long index = this.proxyState.getRow$realm().getIndex();
        // A null path contributes 0, the same as a path whose hashCode happens to be 0.
        if (realmName != null) {
            i = realmName.hashCode();
        } else {
            i = 0;
        }
        // The row index is folded into an int by XOR-ing its upper 32 bits into the lower 32. An
        // index below 2^32 passes through unchanged. Index 4294967297 (2^32 + 1) folds to 0, the
        // same value as index 0.
        return (((((i + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (index ^ (index >>> 32))));
    }

    /**
     * Attaches this proxy to the column info and state held in the thread-local context from
     * BaseRealm.objectContext.
     */
    @Override
    public void realm$injectObjectContext() {
        // Only the first call sets anything up. Once proxyState exists, later calls return without
        // reading the context again, so the object stays bound to its first row.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            // The cast requires that the context currently holds column info of type BaseMusicInfoColumnInfo. Any
            // other type throws a ClassCastException.
            this.columnInfo = (BaseMusicInfoColumnInfo) context.getColumnInfo();
            // The new state wraps this proxy and is stored before it is filled. It then takes the
            // realm, row, default-value flag and excluded fields from the same context, so the
            // context must hold all four for this object at the time of the call.
            ProxyState<BaseMusicInfo> newProxyState = new ProxyState<>(this);
            this.proxyState = newProxyState;
            newProxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    /**
     * Every getter calls checkIfValid() on the Realm before reading the row, then reads the column by
     * the index from columnInfo. New getters should follow the same order.
     */
    @Override
    public String realmGet$albumId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.albumIdIndex);
    }

    @Override
    public String realmGet$albumIndex() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.albumIndexIndex);
    }

    @Override
    public String realmGet$albumName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.albumNameIndex);
    }

    @Override
    public String realmGet$artistIdsJson() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.artistIdsJsonIndex);
    }

    @Override
    public String realmGet$artistIndex() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.artistIndexIndex);
    }

    @Override
    public String realmGet$artistNamesJson() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.artistNamesJsonIndex);
    }

    /**
     * Boolean columns are read with getBoolean and long columns with getLong. These return
     * primitives, so unlike the String getters they have no null result to handle.
     */
    @Override
    public boolean realmGet$deleted() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.deletedIndex);
    }

    @Override
    public long realmGet$duration() {
        this.proxyState.getRealm$realm().checkIfValid();
        // duration is returned as the raw stored long, with no unit conversion or range check
        // applied here.
        return this.proxyState.getRow$realm().getLong(this.columnInfo.durationIndex);
    }

    @Override
    public long realmGet$fileSize() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getLong(this.columnInfo.fileSizeIndex);
    }

    /**
     * id is read like any other long column. equals and hashCode do not use it; they identify the
     * object by file path, table name and row index.
     */
    @Override
    public long realmGet$id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getLong(this.columnInfo.idIndex);
    }

    @Override
    public boolean realmGet$isInPlayerList() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.isInPlayerListIndex);
    }

    @Override
    public String realmGet$localUri() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.localUriIndex);
    }

    @Override
    public String realmGet$lyricUrl() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.lyricUrlIndex);
    }

    /**
     * This returns the state without the checkIfValid() call the field getters make. copyOrUpdate reads
     * it through this method.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * String getters return whatever the row holds, null included, because these columns were
     * declared with the last flag false. toString turns such a null into the text null.
     */
    @Override
    public String realmGet$quality() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.qualityIndex);
    }

    @Override
    public String realmGet$remoteUri() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.remoteUriIndex);
    }

    @Override
    public String realmGet$songAlbumCover() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.songAlbumCoverIndex);
    }

    @Override
    public String realmGet$songId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.songIdIndex);
    }

    @Override
    public String realmGet$songName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.songNameIndex);
    }

    @Override
    public String realmGet$year() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.yearIndex);
    }

    /**
     * Every setter has two paths. When proxyState.isUnderConstruction() is true, the value is written through the
     * row's table with a trailing true argument, and nothing is written at all if getAcceptDefaultValue$realm() is
     * false. Otherwise checkIfValid() is called on the Realm and the value is set on the row directly.
     */
    @Override
    public void realmSet$albumId(String value) {
        if (this.proxyState.isUnderConstruction()) {
            // When default values are refused, the value is dropped silently: the method returns
            // without writing and without throwing, and it never reaches the checkIfValid call
            // further down.
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                // A null String is stored with the table's null writer, setNull, instead of being
                // passed to setString.
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.albumIdIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.albumIdIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        // The same checkIfValid() call the getters make comes before the direct row write.
        this.proxyState.getRealm$realm().checkIfValid();
        // Outside construction, a null is still routed to setNull rather than setString, matching
        // the construction path.
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.albumIdIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.albumIdIndex, value);
        }
    }

    @Override
    public void realmSet$albumIndex(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.albumIndexIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.albumIndexIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.albumIndexIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.albumIndexIndex, value);
        }
    }

    @Override
    public void realmSet$albumName(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.albumNameIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.albumNameIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.albumNameIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.albumNameIndex, value);
        }
    }

    @Override
    public void realmSet$artistIdsJson(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.artistIdsJsonIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.artistIdsJsonIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.artistIdsJsonIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.artistIdsJsonIndex, value);
        }
    }

    @Override
    public void realmSet$artistIndex(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.artistIndexIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.artistIndexIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.artistIndexIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.artistIndexIndex, value);
        }
    }

    @Override
    public void realmSet$artistNamesJson(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.artistNamesJsonIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.artistNamesJsonIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.artistNamesJsonIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.artistNamesJsonIndex, value);
        }
    }

    /**
     * Boolean and long setters have no null branch because their primitive parameters cannot be
     * null. In every other respect they follow the same two paths as the String setters.
     */
    @Override
    public void realmSet$deleted(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setBoolean(this.columnInfo.deletedIndex, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(this.columnInfo.deletedIndex, value);
    }

    @Override
    public void realmSet$duration(long value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                // durationIndex, fileSizeIndex and idIndex all share the long writer setLong. Only
                // the column index differs.
                row.getTable().setLong(this.columnInfo.durationIndex, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.durationIndex, value);
    }

    @Override
    public void realmSet$fileSize(long value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setLong(this.columnInfo.fileSizeIndex, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.fileSizeIndex, value);
    }

    /**
     * Written through setLong like duration and fileSize. copy calls this setter first, with the
     * source's id.
     */
    @Override
    public void realmSet$id(long value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setLong(this.columnInfo.idIndex, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.idIndex, value);
    }

    @Override
    public void realmSet$isInPlayerList(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setBoolean(this.columnInfo.isInPlayerListIndex, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(this.columnInfo.isInPlayerListIndex, value);
    }

    @Override
    public void realmSet$localUri(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.localUriIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.localUriIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.localUriIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.localUriIndex, value);
        }
    }

    @Override
    public void realmSet$lyricUrl(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.lyricUrlIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.lyricUrlIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.lyricUrlIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.lyricUrlIndex, value);
        }
    }

    @Override
    public void realmSet$quality(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.qualityIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.qualityIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.qualityIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.qualityIndex, value);
        }
    }

    @Override
    public void realmSet$remoteUri(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.remoteUriIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.remoteUriIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.remoteUriIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.remoteUriIndex, value);
        }
    }

    @Override
    public void realmSet$songAlbumCover(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.songAlbumCoverIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.songAlbumCoverIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.songAlbumCoverIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.songAlbumCoverIndex, value);
        }
    }

    @Override
    public void realmSet$songId(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.songIdIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.songIdIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.songIdIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.songIdIndex, value);
        }
    }

    @Override
    public void realmSet$songName(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.songNameIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.songNameIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.songNameIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.songNameIndex, value);
        }
    }

    /**
     * year is a String column, so a null year is stored as null rather than as a number such as 0.
     */
    @Override
    public void realmSet$year(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.yearIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.yearIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.yearIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.yearIndex, value);
        }
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid yields this fixed text without calling any
        // getter, so printing an invalid object does not throw from checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields are written in schema order as {name:value} groups, separated by commas, inside
        // proxy[...]. A sample result is BaseMusicInfo =
        // proxy[{id:7},{songId:null},...,{songAlbumCover:null}].
        StringBuilder stringBuilder = new StringBuilder("BaseMusicInfo = proxy[");
        StringBuilder fieldBuilder = new StringBuilder("{id:");
        // Primitive fields are appended directly because they cannot be null.
        fieldBuilder.append(realmGet$id());
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{songId:");
        // A non-null String getter runs twice, once for the null test and once for the append.
        // Each such field therefore costs two validity checks and two row reads.
        fieldBuilder.append(realmGet$songId() != null ? realmGet$songId() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{songName:");
        fieldBuilder.append(realmGet$songName() != null ? realmGet$songName() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{albumId:");
        fieldBuilder.append(realmGet$albumId() != null ? realmGet$albumId() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{albumIndex:");
        fieldBuilder.append(realmGet$albumIndex() != null ? realmGet$albumIndex() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{albumName:");
        fieldBuilder.append(realmGet$albumName() != null ? realmGet$albumName() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{artistIdsJson:");
        fieldBuilder.append(realmGet$artistIdsJson() != null ? realmGet$artistIdsJson() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{artistIndex:");
        fieldBuilder.append(realmGet$artistIndex() != null ? realmGet$artistIndex() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{artistNamesJson:");
        fieldBuilder.append(realmGet$artistNamesJson() != null ? realmGet$artistNamesJson() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{remoteUri:");
        fieldBuilder.append(realmGet$remoteUri() != null ? realmGet$remoteUri() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{localUri:");
        fieldBuilder.append(realmGet$localUri() != null ? realmGet$localUri() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{quality:");
        fieldBuilder.append(realmGet$quality() != null ? realmGet$quality() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{year:");
        fieldBuilder.append(realmGet$year() != null ? realmGet$year() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{duration:");
        fieldBuilder.append(realmGet$duration());
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{deleted:");
        fieldBuilder.append(realmGet$deleted());
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{isInPlayerList:");
        fieldBuilder.append(realmGet$isInPlayerList());
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{fileSize:");
        fieldBuilder.append(realmGet$fileSize());
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{lyricUrl:");
        fieldBuilder.append(realmGet$lyricUrl() != null ? realmGet$lyricUrl() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{songAlbumCover:");
        fieldBuilder.append(realmGet$songAlbumCover() != null ? realmGet$songAlbumCover() : "null");
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        // Only the closing bracket follows the last group, so the output has no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
