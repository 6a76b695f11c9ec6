package userdetails

/** Loads the signed-in user's details from the backend; a failed load is a failed Result. */
class GetUserDetailsUseCase(private val repository: UserDetailsRepository) {
    suspend operator fun invoke(params: Unit): Result<UserDetails> = runCatching { repository.fetch() }
}
