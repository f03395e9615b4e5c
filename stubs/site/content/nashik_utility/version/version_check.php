{"success":1,"server_version":"1.0","client_version":"1.0","new_features":"","is_major_update":"false","update_app":"false"}
