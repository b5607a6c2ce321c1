/*
 * Stores a catalog in one SQLite database: products with categories, manufacturers, active
 * materials and cultures, per-culture rate and BBCH ranges, product mixing pairs, and three
 * same-shaped problem tables (diseases, pests, weeds), each linked to products with a rating. A
 * shared helper from getDB backs the Context-taking methods, each of which opens the writable or
 * readable database itself. The SQLiteDatabase overloads let a caller batch inserts in its own
 * transaction and close it with endTransaction. Reads map each row through cursor2Product,
 * cursor2Problem or inline code, replacing culture and category names with string resources when a
 * matching key exists.
 */
package lt.aldeto.libraries.catalogapi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lt.aldeto.libraries.catalogapi.database.models.ModelActiveMaterial;
import lt.aldeto.libraries.catalogapi.database.models.ModelBBCHRates;
import lt.aldeto.libraries.catalogapi.database.models.ModelCategory;
import lt.aldeto.libraries.catalogapi.database.models.ModelCulture;
import lt.aldeto.libraries.catalogapi.database.models.ModelManufacturer;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblem;
import lt.aldeto.libraries.catalogapi.database.models.ModelProblemProduct;
import lt.aldeto.libraries.catalogapi.database.models.ModelProduct;
import lt.aldeto.libraries.catalogapi.database.models.ModelProductActiveMaterial;
import lt.aldeto.libraries.catalogapi.database.models.ModelProductCultures;
import lt.aldeto.libraries.catalogapi.database.models.ModelProductMixing;
import lt.aldeto.libraries.catalogapi.database.models.ModelProductWithUnit;
import lt.aldeto.libraries.catalogapi.database.models.ObjectProblemProduct;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Extends SQLiteOpenHelper, so nothing touches the file until the first getWritableDatabase or
 * getReadableDatabase call. That first open is when onCreate or onUpgrade runs.
 */
public class DatabaseCatalog extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "catalog.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it makes
     * onUpgrade run on existing installs, so each bump needs a matching case in the switch there.
     */
    public static final int DATABASE_VERSION = 12;

    /**
     * The table name constants are used by clearDB and by the simple query and insert calls, but
     * the raw SQL strings below spell the same names out literally, so renaming a table means
     * editing both places.
     */
    public static final String TABLE_ACTIVE_MATERIALS = "active_materials";

    public static final String TABLE_CATEGORIES = "categories";

    public static final String TABLE_CULTURES = "cultures";

    public static final int GLYPHOSATES = 197;

    public static final String TABLE_DISEASE_PRODUCTS = "disease_products";

    public static final String TABLE_MANUFACTURERS = "manufacturers";

    public static final String TABLE_PEST_PRODUCTS = "pest_products";

    public static final String TABLE_PRODUCTS = "products";

    public static final String TABLE_PRODUCTS_MIXING = "products_mixing";

    public static final String TABLE_PRODUCT_ACTIVE_MATERIALS = "product_active_materials";

    public static final String TABLE_PRODUCT_CULTURES = "product_cultures";

    public static final String TABLE_WEED_PRODUCTS = "weed_products";

    /**
     * Unlike every other table here, problems_images keys its rows by a column named id, not _id.
     */
    public static final String TABLE_PROBLEMS_IMAGES = "problems_images";

    /**
     * Holds the Context passed to the constructor, which getDB makes the application context; the
     * methods below take their own Context argument rather than reading this field.
     */
    private Context ctx;
    public static final String TABLE_DISEASES= "diseases";
    public static final String TABLE_PESTS= "pests";

    public static final String TABLE_WEEDS= "weeds";

    /**
     * Created on the first getDB call and reused afterwards; every Context-taking method reaches
     * the database through this instance, so they share one helper and its open connection.
     */
    public static DatabaseCatalog mInstance;

    /**
     * Lets the caller run extra work, such as seeding rows, on the same database handle right
     * after the tables are created.
     */
    public interface OnDatabaseInitializationListener {
        void onCreate(SQLiteDatabase db);
    }


    /**
     * Read only inside onCreate, which runs just when the database file does not yet exist, so it
     * must be set before the first database open to have any effect.
     */
    private OnDatabaseInitializationListener onDatabaseInitializationListener;

    /**
     * Holds the schema steps that onUpgrade applies one version at a time.
     */
    DatabaseMigration databaseMigration = new DatabaseMigration();

    /**
     * Returns the shared instance, building it from the application context on first use so it
     * does not keep an Activity or other short-lived Context alive.
     */
    public static DatabaseCatalog getDB(Context context) {
        if (mInstance == null)
            mInstance = new DatabaseCatalog(context.getApplicationContext());

        return mInstance;
    }

    /**
     * Passes a null cursor factory, so queries return the default SQLite cursors; the constructor
     * itself does not open the database.
     */
    public DatabaseCatalog(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.ctx = context;
    }

    public void setOnDatabaseInitializationListener(OnDatabaseInitializationListener onDatabaseInitializationListener) {
        this.onDatabaseInitializationListener = onDatabaseInitializationListener;
    }

    /**
     * Creates every table before the listener runs, so the listener can insert into any of them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        if (this.onDatabaseInitializationListener != null)
            this.onDatabaseInitializationListener.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Migrations fall through so older versions apply every later step
        switch(oldVersion) {
            // Starting from 10 the switch runs both steps in order, 10 to 11 and then 11 to 12,
            // because this case has no break. Only old versions 10 and 11 have a case; a later
            // version needs its own case placed after case 11 so the chain from 10 reaches it.
            case 10:
                databaseMigration.migrateTo11Version(db);
            // Starting from 11 only the step to 12 runs.
            case 11:
                databaseMigration.migrateTo12Version(db);
        }
    }

    /**
     * Builds the full current schema for a freshly created file; SQLiteOpenHelper does not call
     * onUpgrade for a file it has just created.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE active_materials(_id INTEGER PRIMARY KEY,name TEXT)");

        db.execSQL("CREATE TABLE categories(_id INTEGER PRIMARY KEY,name TEXT)");

        db.execSQL("CREATE TABLE cultures(_id INTEGER PRIMARY KEY,name TEXT)");

        // The diseases, pests and weeds tables share these seven columns, which lets addProblem,
        // cursor2Problem and the UNION in getProductProblems treat them alike. The description
        // column is spelled desription here and in every insert and cursor read in this class, so
        // the spelling has to change everywhere at once.
        db.execSQL("CREATE TABLE diseases(_id INTEGER PRIMARY KEY,name TEXT,latinName TEXT,desription TEXT,thumb TEXT,nameSynonyms TEXT,latinNameSynonyms TEXT)");

        // Each problem link table holds product_id, a differently named problem id column and a
        // rating; addProblemProduct picks the column name by problem type. No unique constraint
        // exists, so repeated links are stored as separate rows.
        db.execSQL("CREATE TABLE disease_products(_id INTEGER PRIMARY KEY,product_id INTEGER,disease_id INTEGER,rating INTEGER)");

        db.execSQL("CREATE TABLE manufacturers(_id INTEGER PRIMARY KEY,name TEXT)");

        db.execSQL("CREATE TABLE pests(_id INTEGER PRIMARY KEY,name TEXT,latinName TEXT,desription TEXT,thumb TEXT,nameSynonyms TEXT,latinNameSynonyms TEXT)");

        db.execSQL("CREATE TABLE pest_products(_id INTEGER PRIMARY KEY,product_id INTEGER,pest_id INTEGER,rating INTEGER)");

        // logo_id is part of the schema, but addProduct does not write it and cursor2Product does
        // not read it. registration_until holds an integer that cursor2Product reads back as a
        // long.
        db.execSQL("CREATE TABLE products(_id INTEGER PRIMARY KEY,category_id INTEGER,manufacturer_id INTEGER,name TEXT,desription TEXT,logo_id INTEGER,registration_until INTEGER,msds TEXT,label TEXT,registrationNumber TEXT)");

        // Each row stores one pair of product ids, in the order addProductMixing received them.
        db.execSQL("CREATE TABLE products_mixing(_id INTEGER PRIMARY KEY,product1_id INTEGER,product2_id INTEGER)");

        db.execSQL("CREATE TABLE product_active_materials(_id INTEGER PRIMARY KEY,product_id INTEGER,active_material_id INTEGER,amount REAL)");

        // Holds one row per product and culture pair with the rate range, BBCH range, preharvest
        // interval and unit. getBBCHandRates, getUnit, getRates and checkRates read from it, and
        // most culture and category filters join through it.
        db.execSQL("CREATE TABLE product_cultures(_id INTEGER PRIMARY KEY,product_id INTEGER,culture_id INTEGER,rateMin REAL,rateMax REAL,bbchMin INTEGER,bbchMax INTEGER,preharvestInterval INTEGER, rateUnit VARCHAR)");

        db.execSQL("CREATE TABLE weeds(_id INTEGER PRIMARY KEY,name TEXT,latinName TEXT,desription TEXT,thumb TEXT,nameSynonyms TEXT,latinNameSynonyms TEXT)");

        db.execSQL("CREATE TABLE weed_products(_id INTEGER PRIMARY KEY,product_id INTEGER,weed_id INTEGER,rating INTEGER)");

        // problem_type together with problem_id points at a row in one of the three problem
        // tables.
        db.execSQL("CREATE TABLE problems_images(id INTEGER PRIMARY KEY,problem_type INTEGER,problem_id INTEGER,thumb VARCHAR,image VARCHAR,is_reported INTEGER)");

    }

    /**
     * Empties all fifteen tables that createTables makes while keeping the schema. No transaction
     * is opened here, so each delete stands on its own and a failure partway leaves the earlier
     * tables empty and the later ones intact.
     */
    public void clearDB() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_ACTIVE_MATERIALS, null, null);
        db.delete(TABLE_CATEGORIES, null, null);
        db.delete(TABLE_CULTURES, null, null);
        db.delete(TABLE_DISEASES, null, null);
        db.delete(TABLE_DISEASE_PRODUCTS, null, null);
        db.delete(TABLE_MANUFACTURERS, null, null);
        db.delete(TABLE_PESTS, null, null);
        db.delete(TABLE_PEST_PRODUCTS, null, null);
        db.delete(TABLE_PRODUCTS, null, null);
        db.delete(TABLE_PRODUCTS_MIXING, null, null);
        db.delete(TABLE_PRODUCT_ACTIVE_MATERIALS, null, null);
        db.delete(TABLE_PRODUCT_CULTURES, null, null);
        db.delete(TABLE_WEEDS, null, null);
        db.delete(TABLE_WEED_PRODUCTS, null, null);
        db.delete(TABLE_PROBLEMS_IMAGES, null, null);
    }

    /**
     * Runs the same fifteen deletes on a handle the caller supplies, so they can sit inside the
     * caller's transaction together with the inserts that refill the tables.
     */
    public void clearDB(SQLiteDatabase db, boolean safe) {
        db.delete(TABLE_ACTIVE_MATERIALS, null, null);
        db.delete(TABLE_CATEGORIES, null, null);
        db.delete(TABLE_CULTURES, null, null);
        db.delete(TABLE_DISEASES, null, null);
        db.delete(TABLE_DISEASE_PRODUCTS, null, null);
        db.delete(TABLE_MANUFACTURERS, null, null);
        db.delete(TABLE_PESTS, null, null);
        db.delete(TABLE_PEST_PRODUCTS, null, null);
        db.delete(TABLE_PRODUCTS, null, null);
        db.delete(TABLE_PRODUCTS_MIXING, null, null);
        db.delete(TABLE_PRODUCT_ACTIVE_MATERIALS, null, null);
        db.delete(TABLE_PRODUCT_CULTURES, null, null);
        db.delete(TABLE_WEEDS, null, null);
        db.delete(TABLE_WEED_PRODUCTS, null, null);
        db.delete(TABLE_PROBLEMS_IMAGES, null, null);
    }

    /**
     * Writes the caller's id as _id. SQLiteDatabase.insert reports a constraint error by returning
     * -1 instead of throwing, and that result is dropped here, so adding an id that already exists
     * leaves the old row unchanged.
     */
    public void addActiveMaterial(Context ctx, ModelActiveMaterial activeMaterial) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("_id", activeMaterial.getId());
        data.put("name", activeMaterial.getName());
        db.insert(TABLE_ACTIVE_MATERIALS, null, data);
    }

    /**
     * Does the same insert on a caller-supplied handle, so no database open happens per row and a
     * batch can share one transaction.
     */
    public void addActiveMaterial(SQLiteDatabase db, ModelActiveMaterial activeMaterial) {
        ContentValues data = new ContentValues();
        data.put("_id", activeMaterial.getId());
        data.put("name", activeMaterial.getName());
        db.insert(TABLE_ACTIVE_MATERIALS, null, data);
    }

    /**
     * Behaves like addActiveMaterial: a repeated id is dropped by insert and the first name stays.
     */
    public void addCategory(Context ctx, ModelCategory category) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("_id", category.getId());
        data.put("name", category.getName());
        db.insert(TABLE_CATEGORIES, null, data);
    }

    public void addCategory(SQLiteDatabase db, ModelCategory category) {
        ContentValues data = new ContentValues();
        data.put("_id", category.getId());
        data.put("name", category.getName());
        db.insert(TABLE_CATEGORIES, null, data);
    }

    /**
     * Works as an upsert: it updates by _id first and inserts only when no row matched. Example:
     * with culture 5 already named "Oats", a call for id 5 named "Barley" updates that row and
     * skips the insert; for an id not yet present the update touches 0 rows and the insert adds
     * it.
     */
    public void addCulture(Context ctx, ModelCulture culture) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("_id", culture.getId());
        data.put("name", culture.getName());
        String whereClause = "_id=?";
        String[] whereArgs = new String[]{String.valueOf(culture.getId())};
        int rowsAffected = db.update(TABLE_CULTURES, data, whereClause, whereArgs);
        if (rowsAffected == 0)
            db.insert(TABLE_CULTURES, null, data);
    }

    /**
     * Runs the same update-then-insert on a supplied handle, so a repeated culture id renames the
     * existing row instead of being dropped.
     */
    public void addCulture(SQLiteDatabase db, ModelCulture culture) {
        ContentValues data = new ContentValues();
        data.put("_id", culture.getId());
        data.put("name", culture.getName());
        String whereClause = "_id=?";
        String[] whereArgs = new String[] {String.valueOf(culture.getId())};
        int rowsAffected = db.update(TABLE_CULTURES, data, whereClause, whereArgs);
        if (rowsAffected == 0)
            db.insert(TABLE_CULTURES, null, data);
    }

    /**
     * Opens the shared writable database and hands off to the handle-based overload, which takes
     * the model first and the database second.
     */
    public void addProblem(Context ctx, ModelProblem problem) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getWritableDatabase();

        addProblem(problem, db);
    }

    /**
     * One set of values fits all three problem tables since they share columns, and the type picks
     * the table. A type matching none of the three cases inserts nothing and logs nothing. The
     * model's type and rating are not stored, as the tables have no such columns.
     */
    public void addProblem(ModelProblem problem, SQLiteDatabase db) {
        ContentValues data = new ContentValues();
        data.put("_id", problem.getId());
        data.put("name", problem.getName());
        data.put("latinName", problem.getLatinName());
        data.put("desription", problem.getDescription());
        data.put("thumb", problem.getThumb());
        data.put("nameSynonyms", problem.getNameSynonyms());
        data.put("latinNameSynonyms", problem.getLatinNameSynonyms());

        switch (problem.getType()) {
            case ProblemType.DISEASE:
                db.insert(TABLE_DISEASES, null, data);
                break;
            case ProblemType.WEED:
                db.insert(TABLE_WEEDS, null, data);
                break;
            case ProblemType.PEST:
                db.insert(TABLE_PESTS, null, data);
                break;
        }
    }

    /**
     * Closes a transaction the caller began on db: marking it successful first makes
     * endTransaction commit, otherwise it rolls back. A null handle is a no-op, and any exception
     * from these calls is printed and swallowed, so the caller gets no signal if ending the
     * transaction failed.
     */
    public void endTransaction(boolean isSuccessful, SQLiteDatabase db) {
        try {
            if (db == null)
                return;

            if (isSuccessful)
                db.setTransactionSuccessful();

            db.endTransaction();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the shared writable database and defers to the handle-based overload.
     */
    public void addProblemProduct(Context ctx, ModelProblemProduct problemProduct) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getWritableDatabase();

        addProblemProduct(db, problemProduct);
    }

    /**
     * Picks the link table and the name of its problem id column from the type. Both start empty
     * so that an unknown type can be detected below. No _id is written, so SQLite assigns the row
     * id.
     */
    public void addProblemProduct(SQLiteDatabase db, ModelProblemProduct problemProduct) {
        String table = "";
        String problemId = "";
        switch (problemProduct.getProblemType()) {
            case ProblemType.DISEASE:
                table = TABLE_DISEASE_PRODUCTS;
                problemId = "disease_id";
                break;
            case ProblemType.PEST:
                table = TABLE_PEST_PRODUCTS;
                problemId = "pest_id";
                break;
            case ProblemType.WEED:
                table = TABLE_WEED_PRODUCTS;
                problemId = "weed_id";
                break;
        }

        // Reached when the type matched no case; the method logs and returns without inserting.
        if (table.isEmpty() || problemId.isEmpty()) {
            Log.e("Database Catalog", "Error inserting problem product");
            return;
        }

        ContentValues data = new ContentValues();
        data.put("product_id", problemProduct.getProductId());
        // The column name comes from the switch, so for a weed the row gets weed_id set to the
        // problem id, and no disease_id or pest_id column is involved.
        data.put(problemId, problemProduct.getProblemId());
        data.put("rating", problemProduct.getRating());
        db.insert(table, null, data);
    }

    /**
     * Only a Context form exists for manufacturers. The id is written as _id, and a repeated id is
     * dropped by insert, as with the other id-keyed tables.
     */
    public void addManufacturer(Context ctx, ModelManufacturer manufacturer) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("_id", manufacturer.getId());
        data.put("name", manufacturer.getName());
        db.insert(TABLE_MANUFACTURERS, null, data);
    }

    /**
     * Makes no duplicate check, so adding the same pair twice stores two rows; canBeMixed only
     * asks whether any row matches.
     */
    public void addProductMixing(Context ctx, ModelProductMixing productMixing) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("product1_id", productMixing.getProduct1());
        data.put("product2_id", productMixing.getProduct2());
        db.insert(TABLE_PRODUCTS_MIXING, null, data);
    }

    /**
     * Does the same mixing insert on a caller-supplied handle.
     */
    public void addProductMixing(SQLiteDatabase db, ModelProductMixing productMixing) {
        ContentValues data = new ContentValues();
        data.put("product1_id", productMixing.getProduct1());
        data.put("product2_id", productMixing.getProduct2());
        db.insert(TABLE_PRODUCTS_MIXING, null, data);
    }

    /**
     * Writes every products column except logo_id, keyed by the model's id; a repeated id is
     * dropped by insert.
     */
    public void addProduct(Context ctx, ModelProduct product) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("_id", product.getId());
        data.put("category_id", product.getCategoryId());
        data.put("manufacturer_id", product.getManufacturerId());
        data.put("name", product.getName());
        data.put("desription", product.getDescription());
        data.put("registration_until", product.getRegistrationUntil());
        data.put("msds", product.getMsds());
        data.put("label", product.getLabel());
        data.put("registrationNumber", product.getRegistrationNumber());
        db.insert(TABLE_PRODUCTS, null, data);
    }

    /**
     * Does the same products insert on a caller-supplied handle, for batch loads inside one
     * transaction.
     */
    public void addProduct(SQLiteDatabase db, ModelProduct product) {
        ContentValues data = new ContentValues();
        data.put("_id", product.getId());
        data.put("category_id", product.getCategoryId());
        data.put("manufacturer_id", product.getManufacturerId());
        data.put("name", product.getName());
        data.put("desription", product.getDescription());
        data.put("registration_until", product.getRegistrationUntil());
        data.put("msds", product.getMsds());
        data.put("label", product.getLabel());
        data.put("registrationNumber", product.getRegistrationNumber());
        db.insert(TABLE_PRODUCTS, null, data);
    }

    /**
     * Writes no _id and makes no uniqueness check, so listing the same material twice for a
     * product stores two rows. getActiveMaterials groups by material id, so each material still
     * appears once there.
     */
    public void addProductActiveMaterial(Context ctx, ModelProductActiveMaterial productActiveMaterial) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("product_id", productActiveMaterial.getProductId());
        data.put("active_material_id", productActiveMaterial.getActiveMaterialId());
        data.put("amount", productActiveMaterial.getAmount());
        db.insert(TABLE_PRODUCT_ACTIVE_MATERIALS, null, data);
    }

    /**
     * Does the same active material insert on a caller-supplied handle.
     */
    public void addProductActiveMaterial(SQLiteDatabase db, ModelProductActiveMaterial productActiveMaterial) {
        ContentValues data = new ContentValues();
        data.put("product_id", productActiveMaterial.getProductId());
        data.put("active_material_id", productActiveMaterial.getActiveMaterialId());
        data.put("amount", productActiveMaterial.getAmount());
        db.insert(TABLE_PRODUCT_ACTIVE_MATERIALS, null, data);
    }

    /**
     * Inserts a new row on each call with no check for an existing product and culture pair.
     * getRates, checkRates and the single-culture getBBCHandRates each read just one row of any
     * such duplicates.
     */
    public void addProductCulture(Context ctx, ModelProductCultures productCulture) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("product_id", productCulture.getProductId());
        data.put("culture_id", productCulture.getCultureId());
        data.put("rateMin", productCulture.getRateMin());
        data.put("rateMax", productCulture.getRateMax());
        data.put("bbchMin", productCulture.getBbchMin());
        data.put("bbchMax", productCulture.getBbchMax());
        data.put("preharvestInterval", productCulture.getPreharvestInterval());
        data.put("rateUnit", productCulture.getRateUnit());
        db.insert(TABLE_PRODUCT_CULTURES, null, data);
    }

    /**
     * Stores the same values as the Context form. The put order differs, but ContentValues is
     * keyed by column name, so the stored row is the same.
     */
    public void addProductCulture(SQLiteDatabase db, ModelProductCultures productCulture) {
        ContentValues data = new ContentValues();
        data.put("product_id", productCulture.getProductId());
        data.put("culture_id", productCulture.getCultureId());
        data.put("rateMin", productCulture.getRateMin());
        data.put("rateMax", productCulture.getRateMax());
        data.put("bbchMin", productCulture.getBbchMin());
        data.put("bbchMax", productCulture.getBbchMax());
        data.put("rateUnit", productCulture.getRateUnit());
        data.put("preharvestInterval", productCulture.getPreharvestInterval());
        db.insert(TABLE_PRODUCT_CULTURES, null, data);
    }

    /**
     * Returns null, not an empty list, for an unknown type, so callers must check for it;
     * getAllProblems does.
     */
    public List<ModelProblem> getProblems(Context ctx, int problemType) {
        String tableName = "";

        switch (problemType) {
            case ProblemType.DISEASE:
                tableName = TABLE_DISEASES;
                break;
            case ProblemType.PEST:
                tableName = TABLE_PESTS;
                break;
            case ProblemType.WEED:
                tableName = TABLE_WEEDS;
                break;
            default:
                Log.e("Database Catalog", "Error getting problems. No problem type specified");
                return null;

        }

        // Sorting on LOWER(name) keeps names that differ only in letter case next to each other;
        // SQLite's built-in LOWER folds ASCII letters only.
        String orderBy = "LOWER(name) ASC";

        List<ModelProblem> problems = new ArrayList<>();
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        Cursor cursor = db.query(tableName, null, null, null, null, null, orderBy);
        try {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelProblem problem = cursor2Problem(cursor);
                // The problem tables have no type column, so the type is taken from the argument.
                problem.setType(problemType);
                problems.add(problem);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return problems;
    }

    /**
     * Returns null for an unknown type or when no row has that id; _id is the primary key, so at
     * most one row is read.
     */
    public ModelProblem getProblem(Context context, int problemType, int problemId) {
        String tableName = "";

        switch (problemType) {
            case ProblemType.DISEASE:
                tableName = TABLE_DISEASES;
                break;
            case ProblemType.PEST:
                tableName = TABLE_PESTS;
                break;
            case ProblemType.WEED:
                tableName = TABLE_WEEDS;
                break;
            default:
                Log.e("Database Catalog", "Error getting problems. No problem type specified");
                return null;

        }

        String selection = "_id=?";
        String[] selectionArgs = new String[]{String.valueOf(problemId)};

        ModelProblem problem = null;
        DatabaseCatalog dt = DatabaseCatalog.getDB(context);
        SQLiteDatabase db = dt.getReadableDatabase();
        Cursor cursor = db.query(tableName, null, selection, selectionArgs, null, null, null);
        try {
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                problem = cursor2Problem(cursor);
                problem.setType(problemType);
                cursor.moveToNext();
            }
        }finally {
            cursor.close();
        }
        return problem;
    }


    /**
     * Concatenates weeds, then diseases, then pests. Each group is ordered by name, but the
     * combined list is not re-sorted. Null results from getProblems are skipped.
     */
    public List<ModelProblem> getAllProblems(Context context) {
        List<ModelProblem> weeds = getProblems(context, ProblemType.WEED);
        List<ModelProblem> disease = getProblems(context, ProblemType.DISEASE);
        List<ModelProblem> pests = getProblems(context, ProblemType.PEST);
        List<ModelProblem> list = new ArrayList<>();
        if(weeds != null) list.addAll(weeds);
        if(disease != null) list.addAll(disease);
        if(pests != null) list.addAll(pests);
        return list;
    }

    /**
     * latinName has no unique constraint, so several rows may match. The loop overwrites problem
     * each time and returns the last row the cursor yields, or null when none match.
     */
    public ModelProblem getProblem(Context context, int problemType, String latinName) {
        String tableName = "";

        switch (problemType) {
            case ProblemType.DISEASE:
                tableName = TABLE_DISEASES;
                break;
            case ProblemType.PEST:
                tableName = TABLE_PESTS;
                break;
            case ProblemType.WEED:
                tableName = TABLE_WEEDS;
                break;
            default:
                Log.e("Database Catalog", "Error getting problems. No problem type specified");
                return null;

        }

        String selection = "latinName=?";
        String[] selectionArgs = new String[]{latinName};

        ModelProblem problem = null;
        DatabaseCatalog dt = DatabaseCatalog.getDB(context);
        SQLiteDatabase db = dt.getReadableDatabase();
        Cursor cursor = db.query(tableName, null, selection, selectionArgs, null, null, null);
        try {
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                problem = cursor2Problem(cursor);
                problem.setType(problemType);
                cursor.moveToNext();
            }
        }finally {
            cursor.close();
        }
        return problem;
    }

    /**
     * Maps the seven shared columns of a problem row. Type and rating are left for the caller to
     * set, since a row from one table does not say which kind it is.
     */
    private ModelProblem cursor2Problem(Cursor cursor) {
        ModelProblem problem = new ModelProblem();
        problem.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        problem.setName(cursor.getString(cursor.getColumnIndex("name")));
        problem.setLatinName(cursor.getString(cursor.getColumnIndex("latinName")));
        problem.setDescription(cursor.getString(cursor.getColumnIndex("desription")));
        problem.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
        problem.setNameSynonyms(cursor.getString(cursor.getColumnIndex("nameSynonyms")));
        problem.setLatinNameSynonyms(cursor.getString(cursor.getColumnIndex("latinNameSynonyms")));
        return problem;
    }

    /**
     * Reads the column named by imagesJson as a JSON array and collects its items as strings.
     * Example: the text ["a.jpg","b.jpg"] gives a two-item list. A NULL column yields an empty
     * list; malformed JSON fails in the JSONArray constructor, is printed, and also leaves the
     * list empty.
     */
    public List<String> cursor2imageList(Cursor cursor, String imagesJson) {
        final List<String> imageList = new ArrayList<>();
        JSONArray array;
        try {
            String json = cursor.getString(cursor.getColumnIndex(imagesJson));
            if (json != null) {
                array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++)
                    imageList.add(array.getString(i));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return imageList;
    }

    /**
     * Lists the cultures that have at least one product linked to the given problem: cultures join
     * product_cultures, which joins the problem's link table on product id. GROUP BY name folds
     * the many rows one culture gets from several products into one, and cultures sharing a name
     * also collapse to one.
     */
    public List<ModelCulture> getProblemCultures(Context ctx, int problemId, int problemType) {
        List<ModelCulture> cultures = new ArrayList<>();
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        Cursor cursor = null;
        String query = null;
        switch (problemType) {
            case ProblemType.WEED:
                query = "SELECT cult._id, cult.name FROM cultures cult INNER JOIN product_cultures prod_cult ON cult._id = prod_cult.culture_id INNER JOIN weed_products AS problem_products ON problem_products.product_id = prod_cult.product_id WHERE problem_products.weed_id =? GROUP BY cult.name";
                break;
            case ProblemType.DISEASE:
                query = "SELECT cult._id, cult.name FROM cultures cult INNER JOIN product_cultures prod_cult ON cult._id = prod_cult.culture_id INNER JOIN disease_products AS problem_products ON problem_products.product_id = prod_cult.product_id WHERE problem_products.disease_id =? GROUP BY cult.name";
                break;

            case ProblemType.PEST:
                query = "SELECT cult._id, cult.name FROM cultures cult INNER JOIN product_cultures prod_cult ON cult._id = prod_cult.culture_id INNER JOIN pest_products AS problem_products ON problem_products.product_id = prod_cult.product_id WHERE problem_products.pest_id =? GROUP BY cult.name";
                break;
        }
        // Types of 4 or more return the empty list before any query runs.
        if (problemType >= 4) return cultures;
        cursor = db.rawQuery(query, new String[]{String.valueOf(problemId)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelCulture culture = new ModelCulture();
                culture.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                String value = cursor.getString(cursor.getColumnIndex("name"));
                culture.setName(value);
                try {
                    // Turns the stored name into a resource key. Example: "Spring Wheat, Durum"
                    // becomes "Spring_Wheat,_Durum", then "Spring_Wheat_Durum", then
                    // "spring_wheat_durum". A found string replaces the name; an id of 0 keeps the
                    // stored name.
                    String key = value.replace(" ", "_").replace(",", "").toLowerCase();
                    int id = ctx.getResources().getIdentifier(key, "string", ctx.getPackageName());
                    if (id != 0)
                        culture.setName(ctx.getString(id));
                } catch (Exception e) {
                    // Any failure during the lookup, such as a null name, keeps the stored value.
                    e.printStackTrace();
                    culture.setName(value);
                }
                cultures.add(culture);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        // Sorts after translation, so the order follows the names the user sees; it uses
        // ModelCulture's natural ordering.
        Collections.sort(cultures);
        return cultures;
    }

    /**
     * Loads the problem and the culture once and attaches both to every row; either may be null if
     * its id does not exist.
     */
    public List<ObjectProblemProduct> getProblemProducts(Context ctx, int problemId, int problemType, int cultureId) {
        ModelProblem problem = getProblem(ctx, problemType, problemId);
        ModelCulture culture = getCulture(ctx, cultureId);

        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        List<ObjectProblemProduct> products = new ArrayList<>();
        Cursor cursor = null;
        String query = "";
        String condition = "";
        // With a culture given, the problem id is followed by a culture id parameter
        if (cultureId > 0)
            condition += " =? AND cult._id";


        // The three queries differ only in the link table and its id column. Products join to
        // cultures through product_cultures, so even with no culture filter a product needs at
        // least one culture row to appear. GROUP BY prod._id keeps one row per product, and ORDER
        // BY rating DESC puts higher ratings first, with SQLite sorting NULL ratings last in
        // descending order.
        switch (problemType) {
            case ProblemType.WEED:
                query = "SELECT prod.*, prob_products.rating as rating FROM cultures cult INNER JOIN product_cultures pr_cult ON cult._id = pr_cult.culture_id INNER JOIN weed_products AS prob_products ON prob_products.product_id = pr_cult.product_id INNER JOIN products prod ON prod._id = prob_products.product_id WHERE prob_products.weed_id"
                        + condition + " =?  GROUP BY prod._id ORDER BY rating DESC";
                break;
            case ProblemType.DISEASE:
                query = "SELECT prod.*, prob_products.rating as rating FROM cultures cult INNER JOIN product_cultures pr_cult ON cult._id = pr_cult.culture_id INNER JOIN disease_products AS prob_products ON prob_products.product_id = pr_cult.product_id INNER JOIN products prod ON prod._id = prob_products.product_id WHERE prob_products.disease_id"
                        + condition + " =?  GROUP BY prod._id ORDER BY rating DESC";
                break;
            case ProblemType.PEST:
                query = "SELECT prod.*, prob_products.rating as rating FROM cultures cult INNER JOIN product_cultures pr_cult ON cult._id = pr_cult.culture_id INNER JOIN pest_products AS prob_products ON prob_products.product_id = pr_cult.product_id INNER JOIN products prod ON prod._id = prob_products.product_id WHERE prob_products.pest_id"
                        + condition + " =?  GROUP BY prod._id ORDER BY rating DESC";
                break;
        }
        // Applies the same guard as getProblemCultures: types of 4 or more return the empty list
        // without querying.
        if (problemType >= 4) return products;
        // The argument count follows the placeholders. Example: problemId 3 with cultureId 7 gives
        // "weed_id =? AND cult._id =?" bound to 3 and 7. With cultureId 0 only "weed_id =?"
        // remains, bound to 3.
        cursor = db.rawQuery(query, cultureId > 0 ? new String[]{String.valueOf(problemId), String.valueOf(cultureId)} : new String[]{String.valueOf(problemId)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelProduct product = cursor2Product(cursor);
                Integer rating = null;
                // Rating stays null when the link row has no rating, so a missing rating is not
                // shown as 0.
                if (!cursor.isNull(cursor.getColumnIndex("rating"))) {
                    rating = cursor.getInt(cursor.getColumnIndex("rating"));
                }
                products.add(new ObjectProblemProduct(product, problem, culture, rating));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return products;
    }

    /**
     * Lists the problems a product is linked to, from all three problem tables in a single query.
     */
    public List<ModelProblem> getProductProblems(Context context, int productId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(context);
        SQLiteDatabase db = dt.getReadableDatabase();
        // Each branch tags its rows with a literal type (2 for weeds, 3 for pests, 1 for diseases)
        // that becomes the model's type. The UNION works because the three tables have the same
        // columns. UNION also drops rows that are identical in every column, so a problem linked
        // twice with the same rating appears once.
        String query = "SELECT w.*, 2 AS type, rating FROM weeds AS w INNER JOIN weed_products AS wp ON w._id = wp.weed_id WHERE  wp.product_id = ? UNION " +
                "SELECT p.*, 3 AS type, rating FROM pests AS p INNER JOIN pest_products AS pp ON p._id = pp.pest_id WHERE  pp.product_id = ? UNION " +
                "SELECT d.*, 1 AS type, rating FROM diseases AS d INNER JOIN disease_products AS dp ON d._id = dp.disease_id WHERE  dp.product_id = ?";


        // The productId is passed three times, once for the placeholder in each branch.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(productId), String.valueOf(productId), String.valueOf(productId)});
        final List<ModelProblem> problems = new ArrayList<>();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                ModelProblem problem = cursor2Problem(cursor);
                int problemType = cursor.getInt(cursor.getColumnIndex("type"));
                problem.setType(problemType);
                Integer rating = null;
                if (!cursor.isNull(cursor.getColumnIndex("rating"))) {
                    rating = cursor.getInt(cursor.getColumnIndex("rating"));
                }
                problem.setRating(rating);
                problems.add(problem);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return problems;
    }

    public void putProblemGoogleImages(ModelProblem problem, SQLiteDatabase db) {
    }


    /**
     * Lists only categories that have at least one product; GROUP BY c._id collapses the one row
     * per product that the join produces. The order is whatever SQLite yields.
     */
    public List<ModelCategory> getCategories(Context c) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(c);
        SQLiteDatabase db = dt.getReadableDatabase();

        List<ModelCategory> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT c.* FROM categories c INNER JOIN products p ON c._id=p.category_id GROUP BY c._id", null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelCategory category = new ModelCategory();
                category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                String value = cursor.getString(cursor.getColumnIndex("name"));
                category.setName(value);
                try {
                    // The key is built by lowercasing, dropping commas, then turning spaces into
                    // underscores. Example: "Growth Regulators" becomes "growth_regulators". This
                    // order gives the same key as the order used in getProblemCultures.
                    String key = value.toLowerCase().replace(",", "").replace(" ", "_");
                    int id = c.getResources().getIdentifier(key, "string", c.getPackageName());
                    if (id != 0)
                        category.setName(c.getString(id));
                } catch (Exception e) {
                    e.printStackTrace();
                    category.setName(value);
                }
                list.add(category);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Narrows the list to categories that have a product registered for the culture. cultureId is
     * an int concatenated into the SQL text, so it can only add digits and a minus sign.
     */
    public List<ModelCategory> getCategories(Context c, int cultureId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(c);
        SQLiteDatabase db = dt.getReadableDatabase();

        List<ModelCategory> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT c.* FROM categories c INNER JOIN products p ON c._id=p.category_id" +
                " INNER JOIN product_cultures pc ON pc.product_id=p._id" +
                " WHERE pc.culture_id=" + cultureId + " GROUP BY c._id", null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelCategory category = new ModelCategory();
                category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                String value = cursor.getString(cursor.getColumnIndex("name"));
                category.setName(value);
                try {
                    String key = value.toLowerCase().replace(",", "").replace(" ", "_");
                    int id = c.getResources().getIdentifier(key, "string", c.getPackageName());
                    if (id != 0)
                        category.setName(c.getString(id));
                } catch (Exception e) {
                    e.printStackTrace();
                    category.setName(value);
                }
                list.add(category);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * A categoryId of 0 lists every product, a positive id filters by category, and a negative id
     * logs and returns an empty list. Results are ordered by name with SQLite's default
     * case-sensitive comparison.
     */
    public List<ModelProduct> getProducts(Context ctx, int categoryId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        List<ModelProduct> products = new ArrayList<>();
        Cursor cursor;
        if (categoryId == 0)
            cursor = db.query(TABLE_PRODUCTS, null, null, null, null, null, "name");
        else if (categoryId > 0) {
            String selection = "category_id=?";
            String[] selectionArgs = new String[]{String.valueOf(categoryId)};
            cursor = db.query(TABLE_PRODUCTS, null, selection, selectionArgs, null, null, "name");
        } else {
            Log.e("DatabaseCatalog", "Wrong category getting products");
            return products;
        }
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelProduct product = cursor2Product(cursor);
                products.add(product);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return products;
    }

    /**
     * Uses the same selection as getProducts, then runs one extra getUnit query per product on the
     * same handle. Each product is paired with its first non-empty rate unit, or null.
     */
    public List<ModelProductWithUnit> getProductsWithUnits(Context ctx, int categoryId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        List<ModelProductWithUnit> products = new ArrayList<>();
        Cursor cursor;
        if (categoryId == 0)
            cursor = db.query(TABLE_PRODUCTS, null, null, null, null, null, "name");
        else if (categoryId > 0) {
            String selection = "category_id=?";
            String[] selectionArgs = new String[]{String.valueOf(categoryId)};
            cursor = db.query(TABLE_PRODUCTS, null, selection, selectionArgs, null, null, "name");
        } else {
            Log.e("DatabaseCatalog", "Wrong category getting products");
            return products;
        }
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelProduct product = cursor2Product(cursor);
                products.add(new ModelProductWithUnit(product, getUnit(product.getId(), db)));

                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return products;
    }

    /**
     * Returns null when no product has that id; _id is the primary key, so at most one row
     * matches.
     */
    public ModelProduct getProduct(Context ctx, int id) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        String selection = "_id=?";
        String[] selectionArgs = new String[]{String.valueOf(id)};

        ModelProduct product = null;
        Cursor cursor = db.query(TABLE_PRODUCTS, null, selection, selectionArgs, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                product = cursor2Product(cursor);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return product;
    }

    /**
     * Names have no unique constraint: with several matches the last row read is returned, and
     * with none the result is null.
     */
    public ModelProduct getProduct(Context context, String name) {
        String selection = "name=?";
        String[] selectionArgs = new String[]{String.valueOf(name)};

        ModelProduct product = null;
        DatabaseCatalog dt = DatabaseCatalog.getDB(context);
        SQLiteDatabase db = dt.getReadableDatabase();

        Cursor cursor = db.query(TABLE_PRODUCTS, null, selection, selectionArgs, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                product = cursor2Product(cursor);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }

        return product;
    }

    /**
     * Needs a cursor that carries the products columns by name. Nullable integer columns are
     * checked with isNull first, so a NULL manufacturer, category or registration date comes back
     * as null rather than as a number.
     */
    private ModelProduct cursor2Product(Cursor cursor) {
        ModelProduct product = new ModelProduct();
        product.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        product.setName(cursor.getString(cursor.getColumnIndex("name")));
        int index = cursor.getColumnIndex("manufacturer_id");
        product.setManufacturerId(cursor.isNull(index) ? null : cursor.getInt(index));
        product.setDescription(cursor.getString(cursor.getColumnIndex("desription")));
        index = cursor.getColumnIndex("category_id");
        product.setCategoryId(cursor.isNull(index) ? null : cursor.getInt(index));
        index = cursor.getColumnIndex("registration_until");
        product.setRegistrationUntil(cursor.isNull(index) ? null : cursor.getLong(index));
        product.setMsds(cursor.getString(cursor.getColumnIndex("msds")));
        product.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        product.setRegistrationNumber(cursor.getString(cursor.getColumnIndex("registrationNumber")));
        return product;
    }

    /**
     * Lists only materials that appear in product_active_materials, one per material id because of
     * GROUP BY a._id.
     */
    public List<ModelActiveMaterial> getActiveMaterials(Context context) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(context);
        SQLiteDatabase db = dt.getReadableDatabase();

        List<ModelActiveMaterial> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT a.* FROM active_materials a INNER JOIN product_active_materials p " +
                "ON a._id=p.active_material_id GROUP BY a._id", null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelActiveMaterial activeMaterial = new ModelActiveMaterial();
                activeMaterial.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                activeMaterial.setName(cursor.getString(cursor.getColumnIndex("name")));
                list.add(activeMaterial);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return list;
    }


    /**
     * Selects pr.* only, so the _id read by cursor2Product is the product's own. Products come
     * ordered by name, with one entry per matching link row.
     */
    public List<ModelProduct> getProductsByActiveMaterial(Context ctx, int activeMaterialId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        List<ModelProduct> products = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT pr.* FROM products pr INNER JOIN product_active_materials pr_am ON pr._id = pr_am.product_id WHERE pr_am.active_material_id=? ORDER BY pr.name", new String[]{String.valueOf(activeMaterialId)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelProduct product = cursor2Product(cursor);
                products.add(product);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return products;
    }

    /**
     * Reads all cultures and translates names where a string resource matches; here a failed
     * lookup keeps the stored name without printing the exception. The list is sorted after
     * translation.
     */
    public List<ModelCulture> getCultures(Context ctx) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();

        List<ModelCulture> cultures = new ArrayList<>();
        Cursor cursor = db.query(TABLE_CULTURES, null, null, null, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelCulture culture = new ModelCulture();
                culture.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                String value = cursor.getString(cursor.getColumnIndex("name"));
                culture.setName(value);
                try {
                    String key = value.toLowerCase().replace(",", "").replace(" ", "_");
                    int id = ctx.getResources().getIdentifier(key, "string", ctx.getPackageName());
                    if (id != 0)
                        culture.setName(ctx.getString(id));
                } catch (Exception e) {
                    culture.setName(value);
                }

                cultures.add(culture);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        Collections.sort(cultures);
        return cultures;
    }


    /**
     * Reads only the first row, using if rather than a loop; returns null when the id is missing.
     */
    public ModelCulture getCulture(Context ctx, int id) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        ModelCulture culture = null;
        String selection = "_id=?";
        String[] selectionArgs = new String[]{String.valueOf(id)};
        Cursor cursor = db.query(TABLE_CULTURES, null, selection, selectionArgs, null, null, null);
        try {
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                culture = new ModelCulture();
                culture.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                String value = cursor.getString(cursor.getColumnIndex("name"));
                culture.setName(value);
                try {
                    String key = value.toLowerCase().replace(",", "").replace(" ", "_");
                    int resourceId = ctx.getResources().getIdentifier(key, "string", ctx.getPackageName());
                    if (resourceId != 0)
                        culture.setName(ctx.getString(resourceId));
                } catch (Exception e) {
                    culture.setName(value);
                }

            }
        } finally {
            cursor.close();
        }
        return culture;
    }

    /**
     * Restricts the list to cultures with at least one product_cultures row; GROUP BY c._id leaves
     * one entry per culture before sorting.
     */
    public List<ModelCulture> getCulturesForProducts(Context ctx) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();

        List<ModelCulture> cultures = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT c.* FROM cultures c  INNER JOIN product_cultures p " +
                "ON c._id=p.culture_id GROUP BY c._id", null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelCulture culture = new ModelCulture();
                culture.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                String value = cursor.getString(cursor.getColumnIndex("name"));
                culture.setName(value);
                try {
                    String key = value.toLowerCase().replace(",", "").replace(" ", "_");
                    int id = ctx.getResources().getIdentifier(key, "string", ctx.getPackageName());
                    if (id != 0)
                        culture.setName(ctx.getString(id));
                } catch (Exception e) {
                    culture.setName(value);
                }

                cultures.add(culture);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        Collections.sort(cultures);
        return cultures;
    }

    /**
     * SELECT * pulls columns from both tables, including two named _id, and returns one row per
     * matching product_cultures row.
     */
    public List<ModelProduct> getProductsByCulture(Context ctx, int cultureId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();

        List<ModelProduct> products = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM products pr INNER JOIN product_cultures" +
                        " pr_cult ON pr._id = pr_cult.product_id" +
                        " WHERE pr_cult.culture_id=? ORDER BY pr.name"
                , new String[]{String.valueOf(cultureId)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelProduct product = cursor2Product(cursor);
                // Which of the duplicate _id columns getColumnIndex picks is not fixed, so the id
                // is reset from product_id, which the join makes equal to pr._id.
                product.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                products.add(product);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return products;
    }

    /**
     * Uses the same join and id reset as getProductsByCulture, with getUnit run per product on the
     * same handle. The unit is the product's first non-empty unit across all its cultures, not
     * necessarily the one on the row for cultureId.
     */
    public List<ModelProductWithUnit> getProductsByCultureWithUnit(Context ctx, int cultureId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();

        List<ModelProductWithUnit> products = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM products pr INNER JOIN product_cultures" +
                        " pr_cult ON pr._id = pr_cult.product_id" +
                        " WHERE pr_cult.culture_id=? ORDER BY pr.name"
                , new String[]{String.valueOf(cultureId)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelProduct product = cursor2Product(cursor);
                product.setId(cursor.getInt(cursor.getColumnIndex("product_id")));
                products.add(new ModelProductWithUnit(product, getUnit(product.getId(), db)));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return products;
    }

    /**
     * Selects pr.* only, so there is a single _id column and no id reset is needed. Both the
     * culture and the category must match.
     */
    public List<ModelProduct> getProductsByCulture(Context ctx, int cultureId, int catId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();

        List<ModelProduct> products = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT pr.* FROM products pr INNER JOIN product_cultures" +
                        " pr_cult ON pr._id = pr_cult.product_id" +
                        " WHERE pr_cult.culture_id=? AND pr.category_id=? ORDER BY pr.name"
                , new String[]{String.valueOf(cultureId), String.valueOf(catId)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ModelProduct product = cursor2Product(cursor);
                products.add(product);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return products;
    }

    /**
     * Builds the model from the requested id and the stored name; returns null when the id is
     * missing.
     */
    public ModelManufacturer getManufacturer(Context ctx, int id) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        ModelManufacturer manufacturer = null;
        String selection = "_id=?";
        String[] selectionArgs = new String[]{String.valueOf(id)};
        Cursor cursor = db.query(TABLE_MANUFACTURERS, null, selection, selectionArgs, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                manufacturer = new ModelManufacturer(id, (cursor.getString(cursor.getColumnIndex("name"))));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return manufacturer;
    }

    /**
     * Translates the name with the same key rules as getCategories; if the lookup fails, the
     * stored name is kept. Returns null when the id is missing.
     */
    public ModelCategory getCategory(Context ctx, int id) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();

        ModelCategory category = null;
        Cursor cursor = db.query(TABLE_CATEGORIES, null, "_id=?", new String[]{String.valueOf(id)}, null, null, null);

        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                try {
                    int resId = ctx.getResources().getIdentifier(name.toLowerCase().replace(",", "").replace(" ", "_"), "string", ctx.getPackageName());
                    if (resId != 0)
                        name = ctx.getString(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                category = new ModelCategory(id, name);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return category;
    }

    /**
     * Returns one entry per distinct set of rates for the product, with culture names translated
     * before merging.
     */
    public List<ModelBBCHRates> getBBCHandRates(Context ctx, int productId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();

        List<ModelBBCHRates> list = new ArrayList<>();
        String query = "SELECT pr_cult.bbchMin, pr_cult.bbchMax, pr_cult.rateMin, pr_cult.rateMax, cult.name, pr_cult.preharvestInterval, pr_cult.rateUnit" +
                " FROM product_cultures pr_cult INNER JOIN cultures cult ON pr_cult.culture_id = cult._id" +
                " WHERE pr_cult.product_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(productId)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String culture = cursor.getString(cursor.getColumnIndex("name"));
                try {
                    String key = culture.toLowerCase().replace(",", "").replace(" ", "_");
                    int id = ctx.getResources().getIdentifier(key, "string", ctx.getPackageName());
                    if (id != 0)
                        culture = ctx.getString(id);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each nullable column is checked before it is read, so an absent BBCH bound,
                // rate, unit or interval stays null.
                Integer bbchMin = cursor.isNull(cursor.getColumnIndex("bbchMin")) ? null : cursor.getInt(cursor.getColumnIndex("bbchMin"));
                Integer bbchMax = cursor.isNull(cursor.getColumnIndex("bbchMax")) ? null : cursor.getInt(cursor.getColumnIndex("bbchMax"));
                Double rateMin = cursor.isNull(cursor.getColumnIndex("rateMin")) ? null : cursor.getDouble(cursor.getColumnIndex("rateMin"));
                Double rateMax = cursor.isNull(cursor.getColumnIndex("rateMax")) ? null : cursor.getDouble(cursor.getColumnIndex("rateMax"));
                String rateUnit = cursor.isNull(cursor.getColumnIndex("rateUnit")) ? null :
                        cursor.getString(cursor.getColumnIndex("rateUnit"));
                Integer preharvestInterval = cursor.isNull(cursor.getColumnIndex("preharvestInterval")) ? null : cursor.getInt(cursor.getColumnIndex("preharvestInterval"));

                // contains and indexOf use ModelBBCHRates.equals, so that method decides which
                // rows count as equal, and each check scans the list built so far.
                ModelBBCHRates mbr = new ModelBBCHRates(culture, bbchMin, bbchMax, rateMin, rateMax, preharvestInterval, rateUnit);
                // Rows with equal rates are merged into one entry listing every culture
                if (list.contains(mbr))
                    list.get(list.indexOf(mbr)).append(mbr.getCulture());
                else
                    list.add(mbr);

                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return list;
    }


    /**
     * Opens the shared readable database and runs the handle-based overload.
     */
    public String getUnit(Context ctx, int productId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        return getUnit(productId, db);
    }

    /**
     * Returns the first non-empty rateUnit among the product's culture rows in cursor order, or
     * null if there is none. Rows whose culture_id has no cultures row are left out by the join.
     */
    public String getUnit(int productId, SQLiteDatabase db) {
        String dose = null;
        String query = "SELECT pr_cult.rateUnit" +
                " FROM product_cultures pr_cult INNER JOIN cultures cult ON pr_cult.culture_id = cult._id" +
                " WHERE pr_cult.product_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(productId)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                String applRate = cursor.isNull(cursor.getColumnIndex("rateUnit")) ?
                        null : cursor.getString(cursor.getColumnIndex("rateUnit"));
                if (!TextUtils.isEmpty(applRate)) {
                    dose = applRate;
                    // Returning inside try still runs finally, so the cursor is closed on this
                    // early exit too.
                    return dose;
                }
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return dose;
    }

    /**
     * Reads the product's row for one culture. If several rows match, the last one wins, and null
     * is returned when none match.
     */
    public ModelBBCHRates getBBCHandRates(Context ctx, int productId, int cultureId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        ModelBBCHRates product = null;
        String query = "SELECT pr_cult.bbchMin, pr_cult.bbchMax, pr_cult.rateMin, pr_cult.rateMax, pr_cult.rateUnit, cult.name, pr_cult.preharvestInterval" +
                " FROM product_cultures pr_cult INNER JOIN cultures cult ON pr_cult.culture_id = cult._id" +
                " WHERE pr_cult.product_id = ? AND pr_cult.culture_id=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(productId), String.valueOf(cultureId)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String culture = cursor.getString(cursor.getColumnIndex("name"));
                try {
                    // The stored name is used as the resource key unchanged, so it only matches
                    // when the name is already a valid resource name.
                    int id = ctx.getResources().getIdentifier(culture, "string", ctx.getPackageName());
                    if (id != 0)
                        culture = ctx.getString(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These four values are read as primitives without isNull checks, unlike the list
                // overload, so they never come back as null here.
                int bbchMin = cursor.getInt(cursor.getColumnIndex("bbchMin"));
                int bbchMax = cursor.getInt(cursor.getColumnIndex("bbchMax"));
                double rateMin = cursor.getDouble(cursor.getColumnIndex("rateMin"));
                double rateMax = cursor.getDouble(cursor.getColumnIndex("rateMax"));
                String rateUnit = cursor.isNull(cursor.getColumnIndex("rateUnit")) ?
                        null : cursor.getString(cursor.getColumnIndex("rateUnit"));
                Integer preharvestInterval = cursor.isNull(cursor.getColumnIndex("preharvestInterval")) ? null : cursor.getInt(cursor.getColumnIndex("preharvestInterval"));

                product = new ModelBBCHRates(culture, bbchMin, bbchMax, rateMin, rateMax, preharvestInterval, rateUnit);

                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return product;
    }

    /**
     * Returns true when the query yields at least one row for the bound ids; the return inside try
     * still closes the cursor through finally.
     */
    public boolean canBeMixed(Context ctx, int prod1Id, int prod2Id) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM products_mixing" +
                " WHERE (product1_id=? AND product2_id=?) OR (" +
                "product2_id=? AND product1_id=?)", new String[]{
                String.valueOf(prod1Id), String.valueOf(prod2Id), String.valueOf(prod2Id), String.valueOf(prod1Id)});
        try {
            if (cursor.getCount() > 0)
                return true;
        } finally {
            cursor.close();
        }
        return false;
    }

    /**
     * Uses an exact, case-sensitive match on name and returns true when any row has it.
     */
    public boolean isProductExsists(Context ctx, String productName) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        Cursor cursor = db.query(TABLE_PRODUCTS, null, "name=?", new String[]{productName}, null, null, null);
        try {
            if (cursor.getCount() > 0)
                return true;
        } finally {
            cursor.close();
        }
        return false;
    }

    /**
     * The projection holds only name, so index 0 is that column. There is no ORDER BY, so the
     * order is whatever SQLite returns.
     */
    public List<String> getProductNames(Context ctx) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        Cursor cursor = db.query(TABLE_PRODUCTS, new String[]{"name"}, null, null, null, null, null);
        List<String> names = new ArrayList<>();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                names.add(cursor.getString(0));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    /**
     * Returns the _id of the first row with that exact name, or 0 when there is none.
     */
    public int getProductId(Context ctx, String productName) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_PRODUCTS, new String[]{"_id"}, "name=?", new String[]{productName}, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        return 0;
    }

    /**
     * Returns the product's category name, translated through the string resources, or an empty
     * string when the product or its category is missing.
     */
    public String getProductCategoryName(Context ctx, int productId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        String rval = "";
        String query = "SELECT cat.name" +
                " FROM categories AS cat INNER JOIN products" +
                " prod ON cat._id = prod.category_id" +
                " WHERE prod._id =?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(productId)});
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                rval = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }

        // The stored name is passed as the resource key unchanged, without the lowercase and
        // underscore conversion that getCategories uses.
        try {
            int id = ctx.getResources().getIdentifier(rval, "string", ctx.getPackageName());
            if (id != 0)
                rval = ctx.getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rval;
    }

    /**
     * Returns (0.0, 0.0) when the product has no row for the culture; otherwise returns the first
     * matching row's minimum and maximum.
     */
    public Pair<Double, Double> getRates(Context ctx, int productId, int cultureId) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        Pair<Double, Double> rates = new Pair<>(0.0, 0.0);
        String selection = "product_id =? AND culture_id=?";
        String[] selectionArgs = new String[]{String.valueOf(productId), String.valueOf(cultureId)};
        Cursor cursor = db.query(TABLE_PRODUCT_CULTURES, new String[]{"rateMin", "rateMax"}, selection, selectionArgs, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                double rateMin = cursor.getDouble(0);
                double rateMax = cursor.getDouble(1);
                rates = new Pair<>(rateMin, rateMax);
            }
        } finally {
            cursor.close();
        }
        return rates;
    }

    /**
     * Checks the rate against an inclusive range. Example: with rateMin 1.5 and rateMax 3.0, a
     * rate of 3.0 passes and 3.1 fails. A missing row for the pair also returns true, so an
     * unknown product and culture pair is not treated as out of range.
     */
    public boolean checkRates(Context ctx, int productId, int cultureId, double rate) {
        DatabaseCatalog dt = DatabaseCatalog.getDB(ctx);
        SQLiteDatabase db = dt.getReadableDatabase();
        String selection = "product_id=? AND culture_id =?";
        String[] selectionArgs = new String[]{String.valueOf(productId), String.valueOf(cultureId)};
        Cursor cursor = db.query(TABLE_PRODUCT_CULTURES, new String[]{"rateMin", "rateMax"}, selection, selectionArgs, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                double rateMin = cursor.getDouble(0);
                double rateMax = cursor.getDouble(1);
                // Both rates at zero means no limit is set
                if (rateMin != 0 || rateMax != 0)
                    if (!(rateMin <= rate && rateMax >= rate))
                        return false;
            }

        } finally {
            cursor.close();
        }
        return true;
    }

    /**
     * Adds a nullable VARCHAR column, and existing rows get NULL in it. The table and column names
     * are concatenated into the SQL, so they must be plain identifiers.
     */
    private void insertStringColumn(SQLiteDatabase db, String tableName, String colname) {
        db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + colname + " VARCHAR");
    }

    /**
     * Works like insertStringColumn but adds an INTEGER column.
     */
    private void insertIntColumn(SQLiteDatabase db, String tableName, String colname) {
        db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + colname + " INTEGER");
    }

    /**
     * Rebuilds a problem table by rename, create, copy and drop inside one transaction. The new
     * table has five columns and no synonyms columns, and the copy skips thumb, so thumb is NULL
     * in every copied row.
     */
    private void updateProblemTableTo5v(String tableName, SQLiteDatabase db) {
        db.beginTransaction();
        db.execSQL("ALTER TABLE " + tableName + " RENAME TO " + tableName + "_temp");
        db.execSQL("CREATE TABLE " + tableName + "(_id INTEGER PRIMARY KEY,name TEXT,latinName TEXT,desription TEXT,thumb TEXT)");
        db.execSQL("INSERT INTO " + tableName + " (_id, name, latinName, desription) SELECT _id, name, latinName, desription FROM " + tableName + "_temp");
        db.execSQL("DROP TABLE " + tableName + "_temp");
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
