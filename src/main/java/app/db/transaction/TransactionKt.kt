/*
 * Runs a block inside a SQLite transaction, exclusive by default, and returns whatever the block
 * returns.
 */
package app.db.transaction

import android.database.sqlite.SQLiteDatabase

/**
 * 执行数据库事务
 *
 * @receiver 数据库
 * @param exclusive 排他事务
 * @param body 事务执行的代码
 */
inline fun <T> SQLiteDatabase.runInTransaction(
    exclusive: Boolean = true,
    body: (db: SQLiteDatabase) -> T
): T {
    if (exclusive) this.beginTransaction() else this.beginTransactionNonExclusive()
    try {
        // The transaction is marked successful only after body returns; if body throws, this is
        // skipped, so endTransaction rolls back.
        return body(this).apply { this@runInTransaction.setTransactionSuccessful() }
    } finally {
        this.endTransaction()
    }
}
