/*
 * Proxy for ClassPermissions objects stored in the "__Class" table, which holds a string "name"
 * used as the lookup key and a list of links to "__Permission" objects. The static copyOrUpdate,
 * copy and updatePermissions methods bring an object into a Realm. They share one cache map so
 * that each source object gets a single managed counterpart, and they hand list items on to
 * PermissionProxy. An instance reads and writes its row through a ProxyState that
 * realm$injectObjectContext builds from the thread's BaseRealm.objectContext. copyOrUpdate fills
 * that context just before constructing a proxy and clears it afterwards. Equality and hashing use
 * the Realm path, the table name and the row index.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.sync.permissions.ClassPermissions;
import io.realm.sync.permissions.Permission;

import java.util.Collections;
import java.util.Map;

public class ClassPermissionsProxy extends ClassPermissions
    implements RealmObjectProxy, io_realm_sync_permissions_ClassPermissionsRealmProxyInterface {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this object's table, taken from the thread context in
     * realm$injectObjectContext.
     */
    private ClassPermissionsColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<ClassPermissions> proxyState;
    /**
     * Built on the first realmGet$permissions call and reused afterwards, so repeated calls return
     * the same RealmList instance.
     */
    private RealmList<Permission> permissionsList;

    /**
     * Precondition: proxyState must already be set by realm$injectObjectContext from the thread
     * context. This is why copyOrUpdate sets threadSession before calling new and clears it
     * afterwards.
     */
    ClassPermissionsProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns the argument unchanged if a Realm at the same path already manages it, and returns
     * the cached copy if there is one. If update is true and a row with the same name exists, it
     * wraps that row and overwrites its permissions. Otherwise it copies. Example: update=true and
     * name "A" absent, so findFirstString gives -1, canUpdate becomes false, and copy creates a
     * new row.
     */
    public static ClassPermissions copyOrUpdate(Realm realmHandle, ClassPermissions object,
            boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm configHolder = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // The thread check runs before the path check, so an object from another thread throws
            // even when the paths match.
            if (configHolder.threadId != realmHandle.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same path means the object is already stored in this Realm, so no copy is made;
            // objects from other paths fall through and are copied.
            if (configHolder.getPath().equals(realmHandle.getPath())) {
                return object;
            }
        }

        final BaseRealm.RealmObjectContext threadSession = BaseRealm.objectContext.get();
        // Maps source objects to their managed counterparts, so an object reachable twice in the
        // graph is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClassPermissions) cachedRealmObject;
        }

        ClassPermissions realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realmHandle.getTable(ClassPermissions.class);
            long pkColumnKey = ((ClassPermissionsColumnInfo) realmHandle.getSchema().getColumnInfo(ClassPermissions.class)).nameIndex;
            String primaryKeyValue = object.realmGet$name();
            long rowIndex = table.findFirstString(pkColumnKey, primaryKeyValue);
            // -1 means no row has this name, so the method falls back to creating one through
            // copy.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    threadSession.set(realmHandle, table.getUncheckedRow(rowIndex), realmHandle.getSchema().getColumnInfo(ClassPermissions.class), false, Collections.emptyList());
                    realmObject = new ClassPermissionsProxy();
                    // The proxy is cached before its permissions are updated, so any nested
                    // reference back to this source object resolves to this same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Clearing in finally stops the row from leaking into later constructions on
                    // this thread, even if the constructor throws.
                    threadSession.clear();
                }
            }
        }

        return (canUpdate) ? updatePermissions(realmHandle, realmObject, object, cache) : copy(realmHandle, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's name, then rebuilds its permissions list. The cache
     * is checked again here because callers can reach copy without going through copyOrUpdate.
     */
    public static ClassPermissions copy(Realm realmHandle, ClassPermissions newObject,
            boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClassPermissions) cachedRealmObject;
        }
        ClassPermissions realmObject = realmHandle.createObjectInternal(ClassPermissions.class, newObject.realmGet$name(), false, Collections.emptyList());
        // Registered before the list items are copied, so a cycle that comes back to this object
        // finds it instead of recursing.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        RealmList<Permission> permissionsList = newObject.realmGet$permissions();
        // With a null source list, the newly created object's list is left untouched.
        if (permissionsList != null) {
            RealmList<Permission> newPermissionsList = realmObject.realmGet$permissions();
            // Clearing first makes the managed list hold exactly the source items, in source
            // order.
            newPermissionsList.clear();
            for (int i = 0; i < permissionsList.size(); i++) {
                Permission permissionsItem = permissionsList.get(i);
                // A Permission that was already copied is reused, so a shared item is not
                // duplicated; uncached items are copied with the caller's update flag.
                Permission cachedPermission = (Permission) cache.get(permissionsItem);
                if (cachedPermission != null) {
                    newPermissionsList.add(cachedPermission);
                } else {
                    newPermissionsList.add(PermissionProxy.copyOrUpdate(realmHandle, permissionsItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    public static ClassPermissionsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ClassPermissionsColumnInfo(schemaInfo);
    }

    /**
     * Only the permissions list is rewritten; name is the lookup key and already matches. With
     * equal sizes each slot is replaced by position; otherwise the list is cleared and refilled.
     * Example: 3 source items onto 3 gives three set calls; 2 onto 3 gives clear and two adds; a
     * null source empties dest. Uncached items are always copied with update=true.
     */
    static ClassPermissions updatePermissions(Realm realmHandle, ClassPermissions realmObject, ClassPermissions newObject,
        Map<RealmModel, RealmObjectProxy> cache) {
        RealmList<Permission> src;
        src = newObject.realmGet$permissions();
        RealmList<Permission> dest = realmObject.realmGet$permissions();
        if (src == null || src.size() != dest.size()) {
            // idx pairs don't match copy and add entire list.
            dest.clear();
            if (src != null) {
                for (int i = 0; i < src.size(); i++) {
                    Permission permissionsItem = src.get(i);
                    Permission cachedPermission = (Permission) cache.get(permissionsItem);
                    if (cachedPermission != null) {
                        dest.add(cachedPermission);
                    } else {
                        dest.add(PermissionProxy.copyOrUpdate(realmHandle, permissionsItem, true, cache));
                    }
                }
            }
        } else {
            // idx pairs match. Update each realm instance.
            for (int i = 0, size = src.size(); i < size; i++) {
                Permission permissionsItem = src.get(i);
                Permission cachedPermission = (Permission) cache.get(permissionsItem);
                if (cachedPermission != null) {
                    dest.set(i, cachedPermission);
                } else {
                    dest.set(i, PermissionProxy.copyOrUpdate(realmHandle, permissionsItem, true, cache));
                }
            }
        }

        return realmObject;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The class name must match the one ClassPermissionsColumnInfo looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("__Class", 2, 0);
        builder.addPersistedProperty("name", RealmFieldType.STRING, true, true, true);
        builder.addPersistedLinkProperty("permissions", RealmFieldType.LIST, "__Permission");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @Override
    public RealmList<Permission> realmGet$permissions() {
        // Validates the Realm before touching the row or the cached list.
        proxyState.getRealm$realm().checkIfValid();
        if (permissionsList != null) {
            return permissionsList;
        }
        // The wrapper is built over the row's model list for the permissions column.
        permissionsList = new RealmList<Permission>(Permission.class, proxyState.getRow$realm().getModelList(columnInfo.permissionsIndex), proxyState.getRealm$realm());
        return permissionsList;
    }

    @Override
    public void realmSet$permissions(RealmList<Permission> value) {
        // Only applies while the object is being created. The setter returns early if defaults are
        // not accepted or "permissions" is excluded. Unmanaged items are then copied in with
        // copyToRealm, while nulls and already-managed items are kept as they are.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("permissions")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<Permission> managedPermissionsList = new RealmList<Permission>();
                for (Permission item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        managedPermissionsList.add(item);
                    } else {
                        managedPermissionsList.add(realm.copyToRealm(item));
                    }
                }
                value = managedPermissionsList;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.permissionsIndex);
        // A value of 2 items onto a stored list of 2 gives two setRow calls and keeps the length.
        // Onto a list of 3 it gives removeAll and then two addRow calls. A null value just empties
        // the list.
        if (value != null && value.size() == osList.size()) {
            // Same size: overwrite each element in place; otherwise the list is rebuilt.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Permission linkedObject = value.get(i);
                // Each item is checked before being cast to RealmObjectProxy and having its row
                // index read.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Permission linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // Read straight from the row on every call; nothing is cached.
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public void realm$injectObjectContext() {
        // Repeat calls keep the existing state and ignore the current thread context.
        if (proxyState != null) {
            return;
        }

        // These values are the ones threadSession.set stored just before the constructor ran.
        final BaseRealm.RealmObjectContext threadSession = BaseRealm.objectContext.get();
        columnInfo = (ClassPermissionsColumnInfo) threadSession.getColumnInfo();
        proxyState = new ProxyState<ClassPermissions>(this);
        proxyState.setRealm$realm(threadSession.getRealm());
        proxyState.setRow$realm(threadSession.getRow());
        proxyState.setAcceptDefaultValue$realm(threadSession.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(threadSession.getExcludeFields());
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Invalid objects return fixed text rather than reading their row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ClassPermissions = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("permissions:");
        // The list is shown only by its size, not its contents.
        stringBuilder.append("RealmList<Permission>[").append(realmGet$permissions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same three values equals compares, so equal proxies hash equally. The long row
        // index is folded to an int by XORing its high and low halves.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long columnKey = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (columnKey ^ (columnKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Requires an exact class match, so only another ClassPermissionsProxy can be equal.
        if (ClassPermissionsProxy.class != o.getClass()) {
            return false;
        }
        ClassPermissionsProxy aClassPermissions = (ClassPermissionsProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aClassPermissions.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aClassPermissions.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aClassPermissions.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Holds the column keys for name and permissions, looked up in the "__Class" schema.
     */
    static final class ClassPermissionsColumnInfo extends ColumnInfo {
        long nameIndex;
        long permissionsIndex;

        ClassPermissionsColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("__Class");
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.permissionsIndex = addColumnDetails("permissions", "permissions", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final ClassPermissionsColumnInfo srcInfo = (ClassPermissionsColumnInfo) src;
            final ClassPermissionsColumnInfo dstInfo = (ClassPermissionsColumnInfo) dst;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.permissionsIndex = srcInfo.permissionsIndex;
        }
    }
}
