// Stand-in for LitePal (org.litepal, not served): each LitePalSupport subclass is a table of Android's
// SQLite named after the class, with an id column and one column per field; conditions take their values
// as parameters.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object LitePal {
    private var context: Context? = null
    private var helper: SQLiteOpenHelper? = null
    private val createdTables = HashSet<String>()

    fun initialize(context: Context) {
        // Another application (a new process; under Robolectric, the next test) opens its own database.
        if (this.context !== context.applicationContext) {
            helper?.close()
            helper = null
            createdTables.clear()
        }
        this.context = context.applicationContext
    }

    @Synchronized
    fun getDatabase(): SQLiteDatabase {
        val openHelper = helper ?: object : SQLiteOpenHelper(
            context ?: throw IllegalStateException("LitePal.initialize(context) first"), "litepal.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.also { helper = it }
        return openHelper.writableDatabase
    }

    fun where(vararg conditions: String?): ClusterQuery = ClusterQuery(conditions)

    fun <T> findAll(modelClass: Class<T>): List<T> = ClusterQuery(emptyArray()).find(modelClass)

    fun deleteAll(modelClass: Class<*>, vararg conditions: String?): Int {
        val db = table(modelClass)
        return db.delete(tableName(modelClass), conditions.firstOrNull(), args(conditions))
    }

    internal fun tableName(modelClass: Class<*>) = modelClass.simpleName.lowercase()

    internal fun columns(modelClass: Class<*>): List<Field> =
        modelClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
            .onEach { it.isAccessible = true }

    internal fun args(conditions: Array<out String?>): Array<String>? =
        if (conditions.size > 1) conditions.drop(1).map { it ?: "" }.toTypedArray() else null

    @Synchronized
    internal fun table(modelClass: Class<*>): SQLiteDatabase {
        val db = getDatabase()
        val name = tableName(modelClass)
        if (createdTables.add(name)) {
            val columns = columns(modelClass).joinToString("") { ", ${it.name} ${sqlType(it.type)}" }
            db.execSQL("CREATE TABLE IF NOT EXISTS $name (id INTEGER PRIMARY KEY AUTOINCREMENT$columns)")
        }
        return db
    }

    private fun sqlType(type: Class<*>) = when (type) {
        Int::class.java, Long::class.java, Boolean::class.java, Int::class.javaObjectType, Long::class.javaObjectType -> "INTEGER"
        Float::class.java, Double::class.java -> "REAL"
        else -> "TEXT"
    }

    internal fun contentValues(model: Any): ContentValues {
        val values = ContentValues()
        for (field in columns(model.javaClass)) {
            when (val value = field.get(model)) {
                null -> values.putNull(field.name)
                is Int -> values.put(field.name, value)
                is Long -> values.put(field.name, value)
                is Boolean -> values.put(field.name, if (value) 1 else 0)
                is Float -> values.put(field.name, value)
                is Double -> values.put(field.name, value)
                else -> values.put(field.name, value.toString())
            }
        }
        return values
    }

    class ClusterQuery internal constructor(private val conditions: Array<out String?>) {
        private var orderBy: String? = null

        fun order(column: String?): ClusterQuery {
            orderBy = column
            return this
        }

        fun <T> find(modelClass: Class<T>): List<T> {
            val db = table(modelClass)
            val result = ArrayList<T>()
            db.query(tableName(modelClass), null, conditions.firstOrNull(), args(conditions), null, null, orderBy).use { cursor ->
                val fields = columns(modelClass)
                while (cursor.moveToNext()) {
                    val item = modelClass.getDeclaredConstructor().newInstance()
                    for (field in fields) {
                        val index = cursor.getColumnIndex(field.name)
                        if (index < 0 || cursor.isNull(index)) continue
                        field.set(item, when (field.type) {
                            Int::class.java, Int::class.javaObjectType -> cursor.getInt(index)
                            Long::class.java, Long::class.javaObjectType -> cursor.getLong(index)
                            Boolean::class.java -> cursor.getInt(index) != 0
                            Float::class.java -> cursor.getFloat(index)
                            Double::class.java -> cursor.getDouble(index)
                            else -> cursor.getString(index)
                        })
                    }
                    result.add(item)
                }
            }
            return result
        }
    }
}
