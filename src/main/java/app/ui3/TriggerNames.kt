/*
 * Builds the backtick-quoted Room trigger name for a table and trigger type.
 */
package app.ui3

fun triggerTableName(tableName: String, triggerType: String): String {
    return "`room_table_modification_trigger_${tableName}_$triggerType`"
}
