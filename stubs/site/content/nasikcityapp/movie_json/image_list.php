{"success":1,"images":[{"image_id":1,"image_name":"ramkund.png"},{"image_id":2,"image_name":"pandav_leni.png"}]}
