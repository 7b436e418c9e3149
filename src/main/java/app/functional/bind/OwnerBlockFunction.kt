/*
 * Calls the owner's params.handler.execute with an OwnerBlockCallback wrapping this function and
 * returns what execute gives back.
 */
package app.functional.bind

internal class OwnerBlockFunction(private val owner: RepositoryBlockFunction<*, *>) : () -> Any {
    override fun invoke(): Any {
        return owner.params.handler.execute(OwnerBlockCallback(this))
    }
}
