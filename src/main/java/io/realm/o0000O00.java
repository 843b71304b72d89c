package io.realm;

import com.minevo.xchat_android_core.player.bean.BaseMusicInfo;

import io.realm.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.Map;

/**
 * This is a proxy subclass of BaseMusicInfo. Each of its 19 persisted fields is read from or
 * written to a Row through a column index held in columnInfo, not kept in a Java field.
 */
public class o0000O00 extends BaseMusicInfo implements RealmObjectProxy, o0000oo {
    /**
     * Built once at class load. The initializer only calls a builder and reads no other static
     * field, so static initialization order does not matter here.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private OooO00o columnInfo;
    /**
     * proxyState deliberately has no field initializer. Java runs field initializers after the
     * superclass constructor returns, so an explicit "= null" here would wipe out any state set
     * during super() and leave the constructor below with a null proxyState.
     */
    private ProxyState<BaseMusicInfo> proxyState;

    /**
     * This holds one column index per persisted field, looked up by name from the "BaseMusicInfo"
     * object schema. Adding or removing a field means changing this class, the count passed to
     * super, the copy method below, createExpectedObjectSchemaInfo and copy together.
     */
    static final class OooO00o extends ColumnInfo {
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

        OooO00o(OsSchemaInfo schemaInfo) {
            // 19 must equal the number of index fields in this class and the field count given to
            // the schema builder.
            super(19);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.OooO0O0("BaseMusicInfo");
            // The names passed here must match the names registered in
            // createExpectedObjectSchemaInfo exactly. A mismatch breaks the lookup for that
            // column.
            this.idIndex = OooO0O0("id", "id", objectSchemaInfo);
            this.songIdIndex = OooO0O0("songId", "songId", objectSchemaInfo);
            this.songNameIndex = OooO0O0("songName", "songName", objectSchemaInfo);
            this.albumIdIndex = OooO0O0("albumId", "albumId", objectSchemaInfo);
            this.albumIndexIndex = OooO0O0("albumIndex", "albumIndex", objectSchemaInfo);
            this.albumNameIndex = OooO0O0("albumName", "albumName", objectSchemaInfo);
            this.artistIdsJsonIndex = OooO0O0("artistIdsJson", "artistIdsJson", objectSchemaInfo);
            this.artistIndexIndex = OooO0O0("artistIndex", "artistIndex", objectSchemaInfo);
            this.artistNamesJsonIndex = OooO0O0("artistNamesJson", "artistNamesJson", objectSchemaInfo);
            this.remoteUriIndex = OooO0O0("remoteUri", "remoteUri", objectSchemaInfo);
            this.localUriIndex = OooO0O0("localUri", "localUri", objectSchemaInfo);
            this.qualityIndex = OooO0O0("quality", "quality", objectSchemaInfo);
            this.yearIndex = OooO0O0("year", "year", objectSchemaInfo);
            this.durationIndex = OooO0O0("duration", "duration", objectSchemaInfo);
            this.deletedIndex = OooO0O0("deleted", "deleted", objectSchemaInfo);
            this.isInPlayerListIndex = OooO0O0("isInPlayerList", "isInPlayerList", objectSchemaInfo);
            this.fileSizeIndex = OooO0O0("fileSize", "fileSize", objectSchemaInfo);
            this.lyricUrlIndex = OooO0O0("lyricUrl", "lyricUrl", objectSchemaInfo);
            this.songAlbumCoverIndex = OooO0O0("songAlbumCover", "songAlbumCover", objectSchemaInfo);
        }

        @Override
        protected final void OooO0OO(ColumnInfo rawSrc, ColumnInfo rawDst) {
            OooO00o src = (OooO00o) rawSrc;
            OooO00o dst = (OooO00o) rawDst;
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
     * Nothing in this constructor assigns proxyState, yet its first statement uses it. It
     * therefore relies on realm$injectObjectContext having run during the superclass constructor,
     * since that is the only method here that assigns proxyState.
     */
    o0000O00() {
        this.proxyState.OooOOOo();
    }

    /**
     * Creates a new row for BaseMusicInfo and copies all 19 fields from the given object. If the
     * map already holds a proxy for this source object, that proxy is returned and no row is
     * created.
     */
    public static BaseMusicInfo copy(Realm realmHandle, BaseMusicInfo baseMusicInfo, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        RealmObjectProxy cachedRealmObject = map.get(baseMusicInfo);
        if (cachedRealmObject != null) {
            return (BaseMusicInfo) cachedRealmObject;
        }
        BaseMusicInfo realmObjectCopy = realmHandle.Ooooooo(BaseMusicInfo.class, false, Collections.emptyList());
        // The source is recorded in the map before any field is copied. A later lookup of the same
        // source within the same map then returns this row, never a second one.
        map.put(baseMusicInfo, (RealmObjectProxy) realmObjectCopy);
        realmObjectCopy.realmSet$id(baseMusicInfo.realmGet$id());
        realmObjectCopy.realmSet$songId(baseMusicInfo.realmGet$songId());
        realmObjectCopy.realmSet$songName(baseMusicInfo.realmGet$songName());
        realmObjectCopy.realmSet$albumId(baseMusicInfo.realmGet$albumId());
        realmObjectCopy.realmSet$albumIndex(baseMusicInfo.realmGet$albumIndex());
        realmObjectCopy.realmSet$albumName(baseMusicInfo.realmGet$albumName());
        realmObjectCopy.realmSet$artistIdsJson(baseMusicInfo.realmGet$artistIdsJson());
        realmObjectCopy.realmSet$artistIndex(baseMusicInfo.realmGet$artistIndex());
        realmObjectCopy.realmSet$artistNamesJson(baseMusicInfo.realmGet$artistNamesJson());
        // String fields are passed through unchanged, nulls included. The String setters store a
        // null value as a null column.
        realmObjectCopy.realmSet$remoteUri(baseMusicInfo.realmGet$remoteUri());
        realmObjectCopy.realmSet$localUri(baseMusicInfo.realmGet$localUri());
        realmObjectCopy.realmSet$quality(baseMusicInfo.realmGet$quality());
        realmObjectCopy.realmSet$year(baseMusicInfo.realmGet$year());
        realmObjectCopy.realmSet$duration(baseMusicInfo.realmGet$duration());
        realmObjectCopy.realmSet$deleted(baseMusicInfo.realmGet$deleted());
        realmObjectCopy.realmSet$isInPlayerList(baseMusicInfo.realmGet$isInPlayerList());
        realmObjectCopy.realmSet$fileSize(baseMusicInfo.realmGet$fileSize());
        realmObjectCopy.realmSet$lyricUrl(baseMusicInfo.realmGet$lyricUrl());
        realmObjectCopy.realmSet$songAlbumCover(baseMusicInfo.realmGet$songAlbumCover());
        return realmObjectCopy;
    }

    public static OooO00o createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OooO00o(schemaInfo);
    }

    /**
     * If the object is already a proxy attached to a Realm, two checks follow. When OooO differs
     * between the two Realms the call throws, and the message describes this as an object from
     * another thread. When both Oooo0o0() values are equal, the same object is returned and
     * nothing is copied. Any other object goes through the cache lookup and copy().
     */
    public static BaseMusicInfo copyOrUpdate(Realm realmHandle, BaseMusicInfo baseMusicInfo, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (baseMusicInfo instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) baseMusicInfo;
            if (realmObjectProxy.realmGet$proxyState().OooO0o() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().OooO0o();
                // The two OooO values are compared by reference, not with equals().
                if (otherRealm.OooO != realmHandle.OooO) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.Oooo0o0().equals(realmHandle.Oooo0o0())) {
                    return baseMusicInfo;
                }
            }
        }
        BaseRealm.RealmObjectContext threadLocalRealmObjectContext = BaseRealm.OooO0oo.get();
        // A source already copied through this cache returns the earlier copy, so repeated
        // references within one call map to one row.
        RealmObjectProxy realmModel = cache.get(baseMusicInfo);
        if (realmModel != null) {
            return (BaseMusicInfo) realmModel;
        }
        return copy(realmHandle, baseMusicInfo, update, cache);
    }

    /**
     * This declares the schema the proxy expects: 19 fields under the name "BaseMusicInfo".
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BaseMusicInfo", 19, 0);
        // The last flag is true for every long and boolean field and false for every String field.
        // The String fields are exactly the ones whose setters accept null.
        builder.OooO0OO("id", RealmFieldType.INTEGER, false, false, true);
        builder.OooO0OO("songId", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("songName", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("albumId", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("albumIndex", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("albumName", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("artistIdsJson", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("artistIndex", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("artistNamesJson", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("remoteUri", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("localUri", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("quality", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("year", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("duration", RealmFieldType.INTEGER, false, false, true);
        builder.OooO0OO("deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.OooO0OO("isInPlayerList", RealmFieldType.BOOLEAN, false, false, true);
        builder.OooO0OO("fileSize", RealmFieldType.INTEGER, false, false, true);
        builder.OooO0OO("lyricUrl", RealmFieldType.STRING, false, false, false);
        builder.OooO0OO("songAlbumCover", RealmFieldType.STRING, false, false, false);
        return builder.OooO0o0();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Two proxies are equal when they share the Realm's Oooo0o0() value, the table name and the
     * row index. Field values are never compared, so two distinct instances for the same row are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // This requires the exact class. A plain BaseMusicInfo, or any other subclass, holding the
        // same values is never equal to a proxy.
        if (o0000O00.class != o.getClass()) {
            return false;
        }
        o0000O00 aBaseMusicInfo = (o0000O00) o;
        String path = this.proxyState.OooO0o().Oooo0o0();
        String otherPath = aBaseMusicInfo.proxyState.OooO0o().Oooo0o0();
        // A null value on both sides counts as a match. A null on only one side does not.
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.proxyState.OooO0oO().getTable().OooOOO0();
        String otherTableName = aBaseMusicInfo.proxyState.OooO0oO().getTable().OooOOO0();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        if (this.proxyState.OooO0oO().getIndex() != aBaseMusicInfo.proxyState.OooO0oO().getIndex()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String realmName = this.proxyState.OooO0o().Oooo0o0();
        int i;
        String tableName = this.proxyState.OooO0oO().getTable().OooOOO0();
        long index = this.proxyState.OooO0oO().getIndex();
        if (realmName != null) {
            i = realmName.hashCode();
        } else {
            i = 0;
        }
        // The hash combines the same three values equals() compares, so equal proxies always hash
        // alike. The constant 527 is 17 * 31. For a null realm name, a null table name and row
        // index 5: (0 + 527) * 31 = 16337, then 16337 * 31 = 506447, plus 5 gives 506452. The long
        // index is folded into an int by XOR-ing its two halves, so index 4294967297 (2^32 + 1)
        // folds to 0. Overflow in the int arithmetic wraps silently.
        return (((((i + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (index ^ (index >>> 32))));
    }

    /**
     * Attaches this proxy to the column info and state held in the thread-local context from
     * BaseRealm.OooO0oo.
     */
    @Override
    public void realm$injectObjectContext() {
        // The null check makes a second call a no-op, so state set once is never replaced.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.OooO0oo.get();
            // The cast requires that the context currently holds column info of type OooO00o. Any
            // other type throws a ClassCastException.
            this.columnInfo = (OooO00o) context.OooO0OO();
            ProxyState<BaseMusicInfo> newProxyState = new ProxyState<>(this);
            this.proxyState = newProxyState;
            newProxyState.OooOOo(context.OooO0o0());
            this.proxyState.OooOOoo(context.OooO0o());
            this.proxyState.OooOOOO(context.OooO0O0());
            this.proxyState.OooOOo0(context.OooO0Oo());
        }
    }

    /**
     * Every getter calls OooO0O0() on the Realm before reading the row, then reads the column by
     * the index from columnInfo. New getters should follow the same order.
     */
    @Override
    public String realmGet$albumId() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.albumIdIndex);
    }

    @Override
    public String realmGet$albumIndex() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.albumIndexIndex);
    }

    @Override
    public String realmGet$albumName() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.albumNameIndex);
    }

    @Override
    public String realmGet$artistIdsJson() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.artistIdsJsonIndex);
    }

    @Override
    public String realmGet$artistIndex() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.artistIndexIndex);
    }

    @Override
    public String realmGet$artistNamesJson() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.artistNamesJsonIndex);
    }

    @Override
    public boolean realmGet$deleted() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getBoolean(this.columnInfo.deletedIndex);
    }

    @Override
    public long realmGet$duration() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getLong(this.columnInfo.durationIndex);
    }

    @Override
    public long realmGet$fileSize() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getLong(this.columnInfo.fileSizeIndex);
    }

    @Override
    public long realmGet$id() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getLong(this.columnInfo.idIndex);
    }

    @Override
    public boolean realmGet$isInPlayerList() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getBoolean(this.columnInfo.isInPlayerListIndex);
    }

    @Override
    public String realmGet$localUri() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.localUriIndex);
    }

    @Override
    public String realmGet$lyricUrl() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.lyricUrlIndex);
    }

    /**
     * This returns the state without the OooO0O0() call the field getters make. copyOrUpdate reads
     * it through this method.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public String realmGet$quality() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.qualityIndex);
    }

    @Override
    public String realmGet$remoteUri() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.remoteUriIndex);
    }

    @Override
    public String realmGet$songAlbumCover() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.songAlbumCoverIndex);
    }

    @Override
    public String realmGet$songId() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.songIdIndex);
    }

    @Override
    public String realmGet$songName() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.songNameIndex);
    }

    @Override
    public String realmGet$year() {
        this.proxyState.OooO0o().OooO0O0();
        return this.proxyState.OooO0oO().getString(this.columnInfo.yearIndex);
    }

    /**
     * Every setter has two paths. When proxyState.OooO() is true, the value is written through the
     * row's table with a trailing true argument, and nothing is written at all if OooO0Oo() is
     * false. Otherwise OooO0O0() is called on the Realm and the value is set on the row directly.
     */
    @Override
    public void realmSet$albumId(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                // A null String is stored with the table's null writer, OooOo, instead of being
                // passed to OooOoO0.
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.albumIdIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.albumIdIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        // The same OooO0O0() call the getters make comes before the direct row write.
        this.proxyState.OooO0o().OooO0O0();
        // Null becomes setNull on the row, so the column's stored value is null, not an empty
        // string.
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.albumIdIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.albumIdIndex, value);
        }
    }

    @Override
    public void realmSet$albumIndex(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.albumIndexIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.albumIndexIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.albumIndexIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.albumIndexIndex, value);
        }
    }

    @Override
    public void realmSet$albumName(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.albumNameIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.albumNameIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.albumNameIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.albumNameIndex, value);
        }
    }

    @Override
    public void realmSet$artistIdsJson(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.artistIdsJsonIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.artistIdsJsonIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.artistIdsJsonIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.artistIdsJsonIndex, value);
        }
    }

    @Override
    public void realmSet$artistIndex(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.artistIndexIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.artistIndexIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.artistIndexIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.artistIndexIndex, value);
        }
    }

    @Override
    public void realmSet$artistNamesJson(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.artistNamesJsonIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.artistNamesJsonIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.artistNamesJsonIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.artistNamesJsonIndex, value);
        }
    }

    /**
     * Primitive setters have no null branch. The boolean and long columns are the ones flagged
     * true in the schema.
     */
    @Override
    public void realmSet$deleted(boolean value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                row.getTable().OooOo0(this.columnInfo.deletedIndex, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        this.proxyState.OooO0oO().setBoolean(this.columnInfo.deletedIndex, value);
    }

    @Override
    public void realmSet$duration(long value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                // durationIndex, fileSizeIndex and idIndex all share the long writer OooOo0o. Only
                // the column index differs.
                row.getTable().OooOo0o(this.columnInfo.durationIndex, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        this.proxyState.OooO0oO().setLong(this.columnInfo.durationIndex, value);
    }

    @Override
    public void realmSet$fileSize(long value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                row.getTable().OooOo0o(this.columnInfo.fileSizeIndex, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        this.proxyState.OooO0oO().setLong(this.columnInfo.fileSizeIndex, value);
    }

    @Override
    public void realmSet$id(long value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                row.getTable().OooOo0o(this.columnInfo.idIndex, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        this.proxyState.OooO0oO().setLong(this.columnInfo.idIndex, value);
    }

    @Override
    public void realmSet$isInPlayerList(boolean value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                row.getTable().OooOo0(this.columnInfo.isInPlayerListIndex, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        this.proxyState.OooO0oO().setBoolean(this.columnInfo.isInPlayerListIndex, value);
    }

    @Override
    public void realmSet$localUri(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.localUriIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.localUriIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.localUriIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.localUriIndex, value);
        }
    }

    @Override
    public void realmSet$lyricUrl(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.lyricUrlIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.lyricUrlIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.lyricUrlIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.lyricUrlIndex, value);
        }
    }

    @Override
    public void realmSet$quality(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.qualityIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.qualityIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.qualityIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.qualityIndex, value);
        }
    }

    @Override
    public void realmSet$remoteUri(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.remoteUriIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.remoteUriIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.remoteUriIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.remoteUriIndex, value);
        }
    }

    @Override
    public void realmSet$songAlbumCover(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.songAlbumCoverIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.songAlbumCoverIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.songAlbumCoverIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.songAlbumCoverIndex, value);
        }
    }

    @Override
    public void realmSet$songId(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.songIdIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.songIdIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.songIdIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.songIdIndex, value);
        }
    }

    @Override
    public void realmSet$songName(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.songNameIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.songNameIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.songNameIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.songNameIndex, value);
        }
    }

    @Override
    public void realmSet$year(String value) {
        if (this.proxyState.OooO()) {
            if (this.proxyState.OooO0Oo()) {
                Row row = this.proxyState.OooO0oO();
                if (value == null) {
                    row.getTable().OooOo(this.columnInfo.yearIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().OooOoO0(this.columnInfo.yearIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.OooO0o().OooO0O0();
        if (value == null) {
            this.proxyState.OooO0oO().setNull(this.columnInfo.yearIndex);
        } else {
            this.proxyState.OooO0oO().setString(this.columnInfo.yearIndex, value);
        }
    }

    /**
     * The output looks like BaseMusicInfo = proxy[{id:7},{songId:null},...,{songAlbumCover:...}],
     * listing all 19 fields in schema order.
     */
    @Override
    public String toString() {
        // This check runs before any getter, so no field is read from an object that
        // RealmObject.isValid rejects.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BaseMusicInfo = proxy[");
        StringBuilder fieldBuilder = new StringBuilder("{id:");
        fieldBuilder.append(realmGet$id());
        fieldBuilder.append("}");
        stringBuilder.append(fieldBuilder.toString());
        stringBuilder.append(",");
        fieldBuilder = new StringBuilder("{songId:");
        // A null String is printed as the text "null". Each getter is called twice for non-null
        // values, so the row is read twice.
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
        // long and boolean fields cannot be null and are appended directly.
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
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
