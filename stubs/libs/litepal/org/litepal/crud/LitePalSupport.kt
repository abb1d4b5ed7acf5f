// Stand-in for LitePal (org.litepal, not served): a row of the table named after the subclass.
package org.litepal.crud

import org.litepal.LitePal

open class LitePalSupport {
    fun save(): Boolean {
        val db = LitePal.table(javaClass)
        return db.insert(LitePal.tableName(javaClass), null, LitePal.contentValues(this)) != -1L
    }
}
