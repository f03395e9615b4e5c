{"success":1,
 "banneradds":[
  {"advertise_id":"1","image_path":"http://app-backend.example/nashik_utility/advertise/images/banner_top.png","action_url":"http://portal.example/nashik_utility/kumbh/","ad_title":"Kumbh Mela 2015"},
  {"advertise_id":"2","image_path":"http://app-backend.example/nashik_utility/advertise/images/banner_bottom.png","action_url":"http://mall.example/sale/","ad_title":"City Mall Sale"}],
 "fullpageadds":["http://app-backend.example/nashik_utility/advertise/images/banner_top.png"]}
