-- Find talent's profile (app/ui/OrgTalentProfile.kt over app/ui/OrgApi.kt): a recruiter unlocks an
-- opted-in candidate's profile with a reason the candidate sees (org_unlock_profile, which answers
-- with the profile as ProfileMapper.parseProfile reads it) and asks to contact them about a role
-- (org_request_contact). Unlocks and requests are 62-org-team.sql's tables; the activity log
-- records both.

create or replace function private.require_talent_recruiter(p_org uuid, p_candidate uuid) returns public.profiles
language plpgsql stable security definer set search_path = public as $$
declare
  p public.profiles;
begin
  if coalesce(private.org_role(p_org), 'interviewer') in ('interviewer', 'viewer') then
    raise exception 'Not a recruiter of this organisation' using errcode = '42501';
  end if;
  select * into p from public.profiles where id = p_candidate and talent_visible;
  if p.id is null then
    raise exception 'This candidate is not open to recruiters' using errcode = 'P0002';
  end if;
  return p;
end $$;

-- {profile: {summary, skills, languages, education, career_strength}, expires_at, watermark,
-- contact_policy, contact_requests}; an unlock lasts 30 days.
create or replace function public.org_unlock_profile(p_org uuid, p_candidate uuid, p_reason text, p_ip_hash text)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  p public.profiles := private.require_talent_recruiter(p_org, p_candidate);
  u public.org_unlocks;
begin
  if length(trim(coalesce(p_reason, ''))) < 15 then
    raise exception 'Say why you want to see this profile (at least 15 characters)' using errcode = '22023';
  end if;
  insert into public.org_unlocks (org_id, candidate_id, expires_at) values (p_org, p_candidate, now() + interval '30 days')
  on conflict (org_id, candidate_id) do update set status = 'active', unlocked_by = auth.uid(), expires_at = excluded.expires_at
  returning * into u;
  insert into public.org_activity (org_id, action, candidate) values (p_org, 'unlock', coalesce(p.full_name, 'Candidate'));
  return jsonb_build_object(
    'profile', jsonb_build_object(
      'summary', jsonb_build_object('full_name', p.full_name, 'headline', p.headline, 'city', p.city, 'country', p.country_code, 'bio', p.bio),
      'skills', to_jsonb(p.skills), 'languages', coalesce(p.languages, '[]'::jsonb),
      'education', (select coalesce(jsonb_agg(jsonb_build_object('title', coalesce(e.course, e.level), 'institution', e.institution_name,
                      'start_date', e.start_date, 'end_date', e.end_date) order by e.start_date desc nulls last), '[]'::jsonb)
                      from public.education_records e where e.owner_id = p.id)),
    'expires_at', u.expires_at,
    'watermark', (select name from public.organisations where id = p_org) || ' · ' || to_char(now(), 'YYYY-MM-DD'),
    'contact_policy', 'ask',
    'contact_requests', (select coalesce(jsonb_agg(jsonb_build_object('job_title', r.job_title, 'status', r.status) order by r.created_at), '[]'::jsonb)
                           from public.org_contact_requests r where r.org_id = p_org and r.candidate_id = p.id));
end $$;

-- A request to contact the candidate about a role, which they accept or decline.
create or replace function public.org_request_contact(p_org uuid, p_candidate uuid, p_job_title text, p_message text)
returns void language plpgsql security definer set search_path = public as $$
declare
  p public.profiles := private.require_talent_recruiter(p_org, p_candidate);
begin
  if coalesce(p_job_title, '') = '' then
    raise exception 'Name the role you are hiring for' using errcode = '22023';
  end if;
  insert into public.org_contact_requests (org_id, candidate_id, job_title, message) values (p_org, p_candidate, p_job_title, nullif(p_message, ''));
  insert into public.org_activity (org_id, action, candidate) values (p_org, 'contact_request', coalesce(p.full_name, 'Candidate'));
end $$;

grant execute on function public.org_unlock_profile(uuid, uuid, text, text), public.org_request_contact(uuid, uuid, text, text) to authenticated;
