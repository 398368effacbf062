/*
 * Keeps one Room database per process for billing data, stored in a file named "purchase_db".
 * getInstance builds it on first use under a lock by calling build. build puts together a
 * DatabaseConfiguration by hand, finds the generated subclass by name through reflection, creates
 * it and runs init on it. The three abstract accessors are implemented by that subclass and return
 * its data-access objects.
 */
package com.dallaren.wearfacegallery.data.billing.localdb;

import android.app.ActivityManager;
import android.content.Context;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.purchase.db.EntitlementSink;
import app.purchase.db.EntitlementStore;
import app.purchase.db.PurchaseChannel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LocalBillingDb extends RoomDatabase {

    /**
     * The Companion reached through this field holds the factory methods; its marker argument is
     * ignored and passed as null.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Null until the first getInstance call. It is volatile so that a thread reading it outside
     * the lock sees a fully built database.
     */
    public static volatile LocalBillingDb instance;

    /**
     * Implemented by LocalBillingDb_Impl, which builds the object on the first call and returns
     * that same object afterwards; the same holds for the two accessors below.
     */
    public abstract EntitlementStore skuDao();

    public abstract PurchaseChannel purchaseDao();

    public abstract EntitlementSink entitlementDao();

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Double-checked creation: the unlocked read returns quickly once the database exists. The
         * second read inside the lock stops two threads that both saw null from building two
         * databases. The lock is the Companion the call goes through.
         */
        public final LocalBillingDb getInstance(Context context) {
            LocalBillingDb result = LocalBillingDb.instance;
            if (result == null) {
                synchronized (this) {
                    result = LocalBillingDb.instance;
                    if (result == null) {
                        // The application context outlives any Activity, so the singleton never
                        // keeps an Activity alive; a null context throws here.
                        Context applicationContext = context.getApplicationContext();
                        // Assigns the field and the local in one step, so the return below hands
                        // back the database just built.
                        result = LocalBillingDb.instance = LocalBillingDb.companion.build(
                                applicationContext);
                    }
                }
            }
            return result;
        }

        /**
         * Builds a new database on every call and never touches instance, so callers wanting the
         * shared one must go through getInstance. No migrations are added to the
         * MigrationContainer.
         */
        public final LocalBillingDb build(Context context) {
            RoomDatabase.MigrationContainer callback = new RoomDatabase.MigrationContainer();

            RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            // This IO executor is passed twice in the configuration, so plain queries and
            // transactions both run on it.
            Executor queryExecutor = ArchTaskExecutor.getIOThreadExecutor();
            FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();

            // Low-RAM devices fall back to the truncate journal instead of write-ahead logging
            ActivityManager activityManager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            // A null ActivityManager takes the same truncate path as a low-RAM device. The null
            // callback list leaves mCallbacks null, which the subclass's onCreate and onOpen guard
            // against.
            DatabaseConfiguration configuration = new DatabaseConfiguration(
                    context,
                    "purchase_db",
                    openHelperFactory,
                    callback,
                    null,
                    false,
                    activityManager == null || activityManager.isLowRamDevice() ?
                            RoomDatabase.JournalMode.TRUNCATE : journalMode,
                    queryExecutor,
                    queryExecutor,
                    false,
                    false,
                    true,
                    null,
                    null,
                    null
            );
            RoomDatabase room;
            try {
                // Despite its name this holds the package name. It is empty only for a class in
                // the default package, and the branches below handle that case.
                String fullClassName = LocalBillingDb.class.getPackage().getName();
                String canonicalName = LocalBillingDb.class.getCanonicalName();
                // Strips the package and flattens nesting. For example,
                // "com.dallaren.wearfacegallery.data.billing.localdb.LocalBillingDb" becomes
                // "LocalBillingDb", then "LocalBillingDb_Impl"; a nested "Outer.Inner" would
                // become "Outer_Inner_Impl".
                String postPackageName = fullClassName.isEmpty()
                        ? canonicalName
                        : canonicalName.substring(fullClassName.length() + 1);
                String implFullName = postPackageName.replace('.', '_') + "_Impl";

                Class<?> delegateClass;
                try {
                    if (fullClassName.isEmpty()) {
                        delegateClass = Class.forName(implFullName);
                    } else {
                        // For this class it resolves to LocalBillingDb_Impl in the same package.
                        delegateClass = Class.forName(fullClassName + "." + implFullName);
                    }
                } catch (ClassNotFoundException e) {
                    // A missing subclass becomes an unchecked error on the first getInstance call,
                    // not when the app starts.
                    throw new RuntimeException(
                            "cannot find implementation for " + LocalBillingDb.class.getCanonicalName()
                                    + ". " + implFullName
                                    + " does not exist");
                }
                // newInstance needs a public no-argument constructor on the subclass, which
                // LocalBillingDb_Impl has implicitly.
                room = (RoomDatabase) delegateClass.newInstance();
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot access the constructor"
                        + LocalBillingDb.class.getCanonicalName());
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to create an instance of "
                        + LocalBillingDb.class.getCanonicalName());
            }
            // init must run before the cast and return. It calls the subclass's createOpenHelper
            // and createInvalidationTracker with this configuration; without it the database has
            // no open helper.
            room.init(configuration);
            return (LocalBillingDb) room;
        }
    }
}
