package datasource

/** The rate dialog's user lists; RateViewModel takes it but calls none of its members. */
class UserListDataSource
