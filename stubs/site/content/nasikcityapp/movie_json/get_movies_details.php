{"success":1,"movies":[
{"movie_id":"1","theatre_id":"1","movie_name":"The River Bank","theatre_name":"City Pride","show_time":"10:00 AM, 1:30 PM, 6:00 PM","date":"2026-12-17","type":"movie","movie_info":"Drama","movie_priority":"5"},
{"movie_id":"1","theatre_id":"2","movie_name":"The River Bank","theatre_name":"Central Cinema","show_time":"11:00 AM, 9:00 PM","date":"2026-12-17","type":"movie","movie_info":"Drama","movie_priority":"5"},
{"movie_id":"2","theatre_id":"1","movie_name":"Monsoon Days","theatre_name":"City Pride","show_time":"3:30 PM, 9:30 PM","date":"2026-12-17","type":"movie","movie_info":"Comedy","movie_priority":"3"},
{"movie_id":"1","theatre_id":"1","movie_name":"The River Bank","theatre_name":"City Pride","show_time":"1:30 PM, 6:00 PM","date":"2026-12-18","type":"movie","movie_info":"Drama","movie_priority":"5"},
{"movie_id":"2","theatre_id":"2","movie_name":"Monsoon Days","theatre_name":"Central Cinema","show_time":"12:00 PM","date":"2026-12-19","type":"movie","movie_info":"Comedy","movie_priority":"3"}
]}
