/*
 * Carries one non-null state string; equality and copy depend on it alone.
 */
package model

data class NonetCompleteEntity (
    var state:String
)
